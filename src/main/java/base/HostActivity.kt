package base

interface HostActivity {
    fun showLoading(show: Boolean)
}
