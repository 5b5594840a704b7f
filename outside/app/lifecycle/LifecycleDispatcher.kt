package app.lifecycle

import android.os.Handler
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.b_2
import androidx.lifecycle.d_2
import androidx.lifecycle.s_2
import androidx.lifecycle.v_2
import app.measurement.TaskRunner
import app.progress.ProgressTracker
import app.view.ViewStateHolder

/**
 * One observer type serves several roles: counter picks the branch in onStateChanged and fixes how
 * origin and instance are cast, so each constructor must pair them consistently.
 */
class LifecycleDispatcher(
    val origin: Any,
    val counter: Int,
    val instance: Any?) : LifecycleEventObserver {

    constructor(observer: ViewStateHolder, view: AttachedFrame) : this(view, 0, observer)

    // looks up (or builds) the cached callback info for the observer's class
    constructor(observer: s_2) : this(observer, 4, d_2.c.a[observer.javaClass] ?: d_2.c.a(observer.javaClass, null))

    /**
     * Role 2 forwards each event to the matching callback, then to channel when it is not null.
     */
    constructor(observer: DefaultLifecycleObserver, channel: LifecycleEventObserver?) : this(observer, 2, channel)


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(this.counter) {
            0 -> (this.instance as ViewStateHolder).apply {
                if(!e.P()) {
                    // Unregisters before calling o, so this branch does not run again for later
                    // events.
                    source.lifecycle.removeObserver(this@LifecycleDispatcher)
                    if(((origin as AttachedFrame).a as FrameLayout).isAttachedToWindow) o(origin)
                }
            }
            1 -> {
                // The pending runner is cancelled only on destroy; every other event is ignored.
                if(event == Lifecycle.Event.ON_DESTROY) {
                    (origin as Handler).removeCallbacks(this.instance as TaskRunner)
                    source.lifecycle.removeObserver(this)
                }
            }
            2 -> {
                val observer = origin as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
                    Lifecycle.Event.ON_START -> observer.onStart(source)
                    Lifecycle.Event.ON_RESUME -> observer.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
                    Lifecycle.Event.ON_STOP -> observer.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
                    // ON_ANY is never a real dispatched event, so receiving it is a programming
                    // error.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (this.instance as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            3 -> {
                if(event == Lifecycle.Event.ON_START) {
                    (origin as v_2).f(this)
                    (instance as ProgressTracker).g()
                }
            }
            else -> {
                val delegateMap = (this.instance as b_2).a

                b_2.a(delegateMap[event], source, event, origin as s_2)

                // Callbacks registered for ON_ANY run on every event, after those for the specific
                // event.
                b_2.a(delegateMap[Lifecycle.Event.ON_ANY], source, event, origin as s_2)
            }
        }
    }

}
