package app.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings
import app.layout.BodyBinding
import app.layout.CardButtonBinding
import app.layout.MainLayoutBinding
import app.layout.SettingsCardBinding
import app.layout.SettingsNotifyBinding
import app.layout.VariantContainerBinding

/**
 * A single stateless instance that fits the (LayoutInflater, ViewGroup?, Boolean) ->
 * MainLayoutBinding function type. It can be passed wherever such an inflater function is
 * expected, with no wrapper lambda.
 */
object SettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MainLayoutBinding {

    // Inflates the settings layout and looks up every required child by its raw resource id;
    // a missing child throws with the resource name of its id.
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MainLayoutBinding {
        // The inflater never attaches by itself. With attachToParent set to true, inflate would
        // return the parent instead of the inflated layout, and the binding needs the inflated
        // root. A non-null parent still supplies layout params for the root.
        val view = inflater.inflate(2131558490, parent, false)
        if (attachToParent) {
            // This throws NullPointerException when attachToParent is true and parent is null. The
            // view joins the parent before any child is checked, so it stays in the parent if a
            // later lookup throws.
            parent!!.addView(view)
        }

        // ViewBindings.findChildViewById searches the children of the given root, not the root
        // itself, and returns null when the root is not a ViewGroup. Each included card is found
        // first, and its own children are then searched only under that card.
        val cardButtonView = ViewBindings.findChildViewById<View>(view, 2131361809)
        if (cardButtonView == null) {
            // getResourceName throws Resources.NotFoundException for an id the resources do not
            // know. In that case that exception replaces the NullPointerException carrying the
            // id's name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361809))
        }
        val cardButtonFirstLayout = ViewBindings.findChildViewById(cardButtonView, 2131361811) as ConstraintLayout?
        if (cardButtonFirstLayout == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131361811))
        }
        // A lookup that finds nothing gives null, which passes through the nullable cast and hits
        // the throw. A view of the wrong class throws ClassCastException from the cast instead, so
        // the message naming the id is never built.
        if ((ViewBindings.findChildViewById(cardButtonView, 2131361812) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131361812))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131361813) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131361813))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131361814) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131361814))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362253) as ConstraintLayout?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362253))
        }
        // The card's class is checked only here, after the children above have already passed. A
        // root of another type fails with ClassCastException, not with a missing-view error.
        val cardButtonCard = cardButtonView as MaterialCardView
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362559) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362559))
        }
        val cardButtonSecondLayout = ViewBindings.findChildViewById(cardButtonView, 2131362578) as ConstraintLayout?
        if (cardButtonSecondLayout == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362578))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362579) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362579))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362580) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362580))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362581) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362581))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362617) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362617))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362624) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362624))
        }
        val cardButtonThirdLayout = ViewBindings.findChildViewById(cardButtonView, 2131362636) as ConstraintLayout?
        if (cardButtonThirdLayout == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362636))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362638) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362638))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362639) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362639))
        }
        if ((ViewBindings.findChildViewById(cardButtonView, 2131362640) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + cardButtonView.resources.getResourceName(2131362640))
        }
        // The constructor takes the card and its three layouts positionally, so the argument order
        // must match CardButtonBinding's parameter order.
        val cardButtonBinding = CardButtonBinding(cardButtonCard, cardButtonFirstLayout, cardButtonSecondLayout, cardButtonThirdLayout)

        // Checks like this one only require the view to exist and be of the given type. The view
        // is not kept in any binding, yet removing it from the layout still makes inflation throw.
        if ((ViewBindings.findChildViewById(view, 2131361810) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361810))
        }

        val bodyView = ViewBindings.findChildViewById<View>(view, 2131361850)
        if (bodyView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361850))
        }
        // The body card's class is checked before its children are searched. A wrong root type
        // here fails ahead of any missing-child error for this card.
        val bodyCard = bodyView as MaterialCardView
        if ((ViewBindings.findChildViewById(bodyView, 2131361852) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131361852))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131361853) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131361853))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131361958) as Chip?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131361958))
        }
        val bodyFirstLayout = ViewBindings.findChildViewById(bodyView, 2131362039) as ConstraintLayout?
        if (bodyFirstLayout == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362039))
        }
        val bodySecondLayout = ViewBindings.findChildViewById(bodyView, 2131362040) as ConstraintLayout?
        if (bodySecondLayout == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362040))
        }
        val bodyThirdLayout = ViewBindings.findChildViewById(bodyView, 2131362041) as ConstraintLayout?
        if (bodyThirdLayout == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362041))
        }
        val bodyFourthLayout = ViewBindings.findChildViewById(bodyView, 2131362042) as ConstraintLayout?
        if (bodyFourthLayout == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362042))
        }
        val bodyFifthLayout = ViewBindings.findChildViewById(bodyView, 2131362047) as ConstraintLayout?
        if (bodyFifthLayout == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362047))
        }
        val bodyFirstButton = ViewBindings.findChildViewById(bodyView, 2131362061) as MaterialButton?
        if (bodyFirstButton == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362061))
        }
        val bodyFirstDivider = ViewBindings.findChildViewById(bodyView, 2131362226) as MaterialDivider?
        if (bodyFirstDivider == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362226))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362346) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362346))
        }
        val bodySecondDivider = ViewBindings.findChildViewById(bodyView, 2131362347) as MaterialDivider?
        if (bodySecondDivider == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362347))
        }
        val bodyThirdDivider = ViewBindings.findChildViewById(bodyView, 2131362532) as MaterialDivider?
        if (bodyThirdDivider == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362532))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362546) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362546))
        }
        val bodySecondButton = ViewBindings.findChildViewById(bodyView, 2131362571) as MaterialButton?
        if (bodySecondButton == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362571))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362619) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362619))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362620) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362620))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362621) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362621))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362622) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362622))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362623) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362623))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362626) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362626))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362627) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362627))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362628) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362628))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362629) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362629))
        }
        if ((ViewBindings.findChildViewById(bodyView, 2131362630) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362630))
        }
        val bodyText = ViewBindings.findChildViewById(bodyView, 2131362766) as MaterialTextView?
        if (bodyText == null) {
            throw NullPointerException("Missing required view with ID: " + bodyView.resources.getResourceName(2131362766))
        }
        // Twelve positional arguments: the card, five layouts, a button, three dividers, a second
        // button and the text view. Since several share a type, swapping two of the same type
        // still compiles.
        val bodyBinding = BodyBinding(bodyCard, bodyFirstLayout, bodySecondLayout, bodyThirdLayout, bodyFourthLayout, bodyFifthLayout, bodyFirstButton, bodyFirstDivider, bodySecondDivider, bodyThirdDivider, bodySecondButton, bodyText)

        if ((ViewBindings.findChildViewById(view, 2131361851) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361851))
        }
        // The app bar is both required and kept. It is passed to MainLayoutBinding between the
        // body binding and the settings card binding.
        val appBarLayout = ViewBindings.findChildViewById(view, 2131361928) as AppBarLayout?
        if (appBarLayout == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361928))
        }

        val settingsCardView = ViewBindings.findChildViewById<View>(view, 2131361929)
        if (settingsCardView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361929))
        }
        val settingsCard = settingsCardView as MaterialCardView
        if ((ViewBindings.findChildViewById(settingsCardView, 2131361932) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131361932))
        }
        val settingsCardLayout = ViewBindings.findChildViewById(settingsCardView, 2131361933) as ConstraintLayout?
        if (settingsCardLayout == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131361933))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131361934) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131361934))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131361935) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131361935))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131361939) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131361939))
        }
        val settingsCardText = ViewBindings.findChildViewById(settingsCardView, 2131361940) as MaterialTextView?
        if (settingsCardText == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131361940))
        }
        val settingsCardFirstButton = ViewBindings.findChildViewById(settingsCardView, 2131362051) as MaterialButton?
        if (settingsCardFirstButton == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362051))
        }
        val settingsCardSecondButton = ViewBindings.findChildViewById(settingsCardView, 2131362052) as MaterialButton?
        if (settingsCardSecondButton == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362052))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131362273) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362273))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131362274) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362274))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131362284) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362284))
        }
        val settingsCardSwitch = ViewBindings.findChildViewById(settingsCardView, 2131362446) as SwitchMaterial?
        if (settingsCardSwitch == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362446))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131362450) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362450))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131362618) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362618))
        }
        val settingsCardStatusText = ViewBindings.findChildViewById(settingsCardView, 2131362787) as MaterialTextView?
        if (settingsCardStatusText == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362787))
        }
        if ((ViewBindings.findChildViewById(settingsCardView, 2131362788) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + settingsCardView.resources.getResourceName(2131362788))
        }
        // Arguments go in the order card, layout, text, two buttons, switch, status text. The two
        // MaterialButtons and the two MaterialTextViews can be swapped without a compile error.
        val settingsCardBinding = SettingsCardBinding(settingsCard, settingsCardLayout, settingsCardText, settingsCardFirstButton, settingsCardSecondButton, settingsCardSwitch, settingsCardStatusText)

        if ((ViewBindings.findChildViewById(view, 2131361930) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361930))
        }
        // This button is stored as its own field of MainLayoutBinding. It is not part of any
        // nested card binding.
        val firstActionButton = ViewBindings.findChildViewById(view, 2131362015) as MaterialButton?
        if (firstActionButton == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362015))
        }
        // The layout root must be a CoordinatorLayout. This cast runs only after every top-level
        // lookup above has succeeded, so a wrong root type surfaces late.
        val rootLayout = view as CoordinatorLayout

        val notifyView = ViewBindings.findChildViewById<View>(view, 2131362252)
        if (notifyView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362252))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362034) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362034))
        }
        val notifyFirstLayout = ViewBindings.findChildViewById(notifyView, 2131362035) as ConstraintLayout?
        if (notifyFirstLayout == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362035))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362036) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362036))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362037) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362037))
        }
        // Unlike the other cards, the notify card is cast after three of its children have been
        // checked. A wrong root type therefore fails after those checks.
        val notifyCard = notifyView as MaterialCardView
        // This id is also looked up under cardButtonView. Because each lookup is scoped to its own
        // card, the two matches resolve to different views. A search from the top-level view would
        // return whichever one comes first in child order.
        val notifySecondLayout = ViewBindings.findChildViewById(notifyView, 2131362253) as ConstraintLayout?
        if (notifySecondLayout == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362253))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362254) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362254))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362255) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362255))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362256) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362256))
        }
        val notifyThirdLayout = ViewBindings.findChildViewById(notifyView, 2131362353) as ConstraintLayout?
        if (notifyThirdLayout == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362353))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362354) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362354))
        }
        val notifyDivider = ViewBindings.findChildViewById(notifyView, 2131362355) as MaterialDivider?
        if (notifyDivider == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362355))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362356) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362356))
        }
        if ((ViewBindings.findChildViewById(notifyView, 2131362357) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(2131362357))
        }
        // Only the card, three layouts and the divider reach the binding. Every other child
        // checked above must still be present.
        val settingsNotifyBinding = SettingsNotifyBinding(notifyCard, notifyFirstLayout, notifySecondLayout, notifyThirdLayout, notifyDivider)

        if ((ViewBindings.findChildViewById(view, 2131362257) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362257))
        }
        if ((ViewBindings.findChildViewById(view, 2131362279) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362279))
        }

        val variantView = ViewBindings.findChildViewById<View>(view, 2131362328)
        if (variantView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362328))
        }
        // The variant card's lookups run against variantView. Of its children, only the two
        // ConstraintLayouts are passed on.
        val variantCard = variantView as MaterialCardView
        val variantFirstLayout = ViewBindings.findChildViewById(variantView, 2131362524) as ConstraintLayout?
        if (variantFirstLayout == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362524))
        }
        if ((ViewBindings.findChildViewById(variantView, 2131362525) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362525))
        }
        if ((ViewBindings.findChildViewById(variantView, 2131362526) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362526))
        }
        // This id is also required under cardButtonView, and the next one under settingsCardView.
        // The scoping keeps each card's copy separate.
        if ((ViewBindings.findChildViewById(variantView, 2131362617) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362617))
        }
        if ((ViewBindings.findChildViewById(variantView, 2131362618) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362618))
        }
        val variantSecondLayout = ViewBindings.findChildViewById(variantView, 2131362722) as ConstraintLayout?
        if (variantSecondLayout == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362722))
        }
        if ((ViewBindings.findChildViewById(variantView, 2131362723) as MaterialButton?) == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362723))
        }
        if ((ViewBindings.findChildViewById(variantView, 2131362724) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + variantView.resources.getResourceName(2131362724))
        }
        // Arguments go in the order card, first layout, second layout. Both layouts are
        // ConstraintLayouts, so swapping them compiles.
        val variantContainerBinding = VariantContainerBinding(variantCard, variantFirstLayout, variantSecondLayout)

        if ((ViewBindings.findChildViewById(view, 2131362329) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362329))
        }
        // The card is looked up at top level with its type given directly. This differs from the
        // included cards above, which are first fetched as plain View and cast later.
        val mainCard = ViewBindings.findChildViewById(view, 2131362528) as MaterialCardView?
        if (mainCard == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362528))
        }
        if ((ViewBindings.findChildViewById(view, 2131362529) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362529))
        }
        // A Barrier is a constraint helper, not a visible widget, but it is still found by id like
        // any child. It must exist for inflation to succeed.
        if ((ViewBindings.findChildViewById(view, 2131362530) as Barrier?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362530))
        }
        if ((ViewBindings.findChildViewById(view, 2131362531) as MaterialTextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362531))
        }
        // The scroll view and toolbar are direct lookups under the top-level view. The first match
        // in child order wins if an id repeats across the tree.
        val scrollView = ViewBindings.findChildViewById(view, 2131362602) as NestedScrollView?
        if (scrollView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362602))
        }
        val toolbar = ViewBindings.findChildViewById(view, 2131362759) as MaterialToolbar?
        if (toolbar == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362759))
        }
        // The last check is inverted: the binding is returned only when the button is found.
        // Otherwise control falls through to the throw below, with the same effect as the earlier
        // checks.
        val secondActionButton = ViewBindings.findChildViewById(view, 2131362783) as MaterialButton?
        if (secondActionButton != null) {
            // Twelve positional arguments, starting with the CoordinatorLayout root, then the four
            // nested bindings interleaved with the top-level views. The order must follow
            // MainLayoutBinding's parameters. firstActionButton and secondActionButton share a
            // type and could be swapped unnoticed.
            return MainLayoutBinding(rootLayout, cardButtonBinding, bodyBinding, appBarLayout, settingsCardBinding, firstActionButton, settingsNotifyBinding, variantContainerBinding, mainCard, scrollView, toolbar, secondActionButton)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362783))
    }
}
