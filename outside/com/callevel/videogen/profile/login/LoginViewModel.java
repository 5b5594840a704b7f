package com.callevel.videogen.profile.login;

import base.BaseViewModel;

import flow.EventFlows;
import flow.MutableEventFlow;
import flow.ReadonlyEventFlow;

import auth.LoginRepository;

public final class LoginViewModel extends BaseViewModel {
    public final LoginRepository loginRepository;

    public final MutableEventFlow eventFlow;
    public final ReadonlyEventFlow eventSink;

    public LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;

        this.eventFlow = EventFlows.create(0, 0, 7);
        this.eventSink = new ReadonlyEventFlow(eventFlow);
    }
}
