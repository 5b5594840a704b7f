package com.callevel.videogen.profile.promo;

import base.BaseViewModel;

import flow.EventFlows;
import flow.MutableEventFlow;
import flow.ReadonlyEventFlow;

import promo.PromoRepository;

public final class PromoViewModel extends BaseViewModel {
    public final PromoRepository promoRepository;

    public final MutableEventFlow eventFlow;
    public final ReadonlyEventFlow eventSink;

    public PromoViewModel(PromoRepository promoRepository) {
        this.promoRepository = promoRepository;

        this.eventFlow = EventFlows.create(0, 0, 7);
        this.eventSink = new ReadonlyEventFlow(eventFlow);
    }
}
