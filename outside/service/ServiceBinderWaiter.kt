package service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceBinderWaiter : ServiceConnection {
  val connectedLatch = CountDownLatch(1)
  var binder: IBinder? = null

  override fun onServiceConnected(
      name: ComponentName,
      serviceBinder: IBinder,
  ) {
    binder = serviceBinder
    connectedLatch.countDown()
  }

  override fun onServiceDisconnected(name: ComponentName) = Unit

  /**
   * A null binding also releases the latch, so waiters wake up while binder is still null.
   */
  override fun onNullBinding(name: ComponentName) {
    connectedLatch.countDown()
  }
}
