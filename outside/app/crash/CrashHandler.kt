package app.crash

import helpers.ListHelper
import instrument.ReportType
import reporting.ErrorReport
import util.Utils

/**
 * Uncaught exception handler that reports a crash when any throwable in its cause chain
 * has a stack frame accepted by [Utils.isReportableFrame], then hands the exception on
 * to the previously installed handler.
 */
class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(activeThread: Thread, throwable: Throwable) {
        var root: Throwable? = null
        var current: Throwable? = throwable
        // Walks the cause chain; the identity check stops a throwable whose cause is itself from
        // looping forever.
        while (current != null && current !== root) {
            if (current.stackTrace.any { stackTraceElement ->
                    Utils.isReportableFrame(stackTraceElement)
                }) {
                // The outer throwable is reported, not the matching cause, and the break keeps it
                // to one report.
                ListHelper.analyzeCrash(throwable)
                ErrorReport.create(throwable, ReportType.CrashReport).save()
                break
            }
            root = current
            current = current.cause
        }
        // Passed on whether or not a report was made.
        defaultHandler?.uncaughtException(activeThread, throwable)
    }

    companion object {
        private var instance: CrashHandler? = null

    }
}
