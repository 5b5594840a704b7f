package analytics

import android.os.Bundle
import androidx.core.os.bundleOf

enum class AnalyticsEvent(val params: Map<String, Any?> = emptyMap()) : AnalyticsEvent2 {
    OnboardingCompleted,
    HistoryVideoClick,
    ShareVideoClick,
    DownloadVideoClick,
    TryVideoClick,
    ExploreDetailClick,
    ExploreTryClick,
    CreditPurchase,
    YearlyPurchase,
    MonthlyPurchase,
    WeeklyPurchase,
    StudioProButtonClick,
    GenerateStudioEvreRexClick,
    SeeGuideClicked,
    GenerateStudioImg2VidClick,
    StudioImg2VidAddImageClick;

    override val description: String
        get() = name
}

fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
