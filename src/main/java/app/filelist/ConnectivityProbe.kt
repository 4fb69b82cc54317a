/*
 * Reports whether the device is online by emitting one Boolean into the LiveData scope. A direct
 * TCP connection is tried first, and only if it throws IOException does the code fall back to the
 * system's active-network flag.
 */
package app.filelist

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveDataScope
import app.filemgr.media.AppUtils
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/** Connectivity check: TCP socket to the probe_host setting, port 53, with fallback to ConnectivityManager. */
class ConnectivityProbe(private val viewModel: FilesViewModel) {
    suspend fun probe(scope: LiveDataScope<Boolean>) {
        var network = false
        try {
            val sock = Socket()
            // The connect blocks for up to 30000 ms (30 s); a refused or timed-out connection
            // throws IOException and moves control to the fallback.
            sock.connect(InetSocketAddress(viewModel.context.getString(R.string.probe_host), 53), 30000)
            sock.close()
            network = true
            scope.emit(network)
        } catch (e: IOException) {
            AppUtils.LOG.warn("failed to ping for connection", e)
            AppUtils.LOG.info("fetching network connection")
            val connMgr =
                viewModel.context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            @Suppress("DEPRECATION") val netinfo = connMgr.activeNetworkInfo
            // With no active network, the result is offline.
            network = netinfo != null && netinfo.isConnected
            scope.emit(network)
        }
    }
}
