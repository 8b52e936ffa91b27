/*
 * Shows the two connected devices' transfer screen: it lists this connection's transfer records
 * from the database, keeps a total-progress panel current, and reacts to the connection being
 * gained or lost. Record changes flow from observeRecords to onRecordsChanged, then to
 * refreshFiles on an IO coroutine, which builds ConnectedBean rows and hands them to
 * refreshConnectedList on the main thread for diffing and updateProgress. Connection events arrive
 * through connectError, serverStatus and a Wi-Fi network callback; they toggle emptyGroup, whose
 * visibility is the shared connected flag that isGroupHidden, the bottom button and onBackPressed
 * read. The client start time must be set before observeRecords runs, because the records query
 * only returns rows created since that time. Taps on rows open, install or resend files, and
 * leaving the screen shows a speed summary built from the completed files.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.DensityUtil
import galbetor.AppUtils2
import galbetor.ConnectivityUtil
import galbetor.FileShareAnalytics
import galbetor.TransferUtil
import galbetor.isVipSupported
import com.calculator.velrevel.transfer.ui.dialog.ConfirmDisconnectDialog
import com.calculator.velrevel.transfer.ui.dialog.ReconnectDialog
import galbetor.FileManagerAnalytics
import galbetor.ArrayListener
import galbetor.UnhideController
import galbetor.openFile
import galbetor.PhotoViewerLauncher
import galbetor.TransferAvatarRepository
import galbetor.SystemClock2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentTransferConnectedBinding
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange
import galbetor.FileRepository
import com.calculator.velrevel.transfer.socket.message.content.SendFile
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import com.calculator.velrevel.views.WrapContentLinearLayoutManager
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.util.ConnectedDiffUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * 两端连接以后的显示界面。
 */
class TransferConnectedFragment : BaseTransferFragment<FragmentTransferConnectedBinding>(),
    ArrayListener {

    /**
     * Holds the "from" argument; it is compared with "fromSend" and "fromReceive" to pick
     * analytics, QR versus scan on reconnect, and whether resetTransfer(false) touches the view
     * model.
     */
    private var entryFrom: String? = null
    /**
     * Acquired in onCreate and released in onDestroy, so it spans the fragment's whole life rather
     * than its view's.
     */
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * The reconnect QR dialog; it is dismissed once more than one user is connected and when the
     * view is destroyed.
     */
    private var qrDialog: ReconnectDialog? = null

    /**
     * Replaced on every observeRecords call; the old observers are removed first so only one query
     * feeds onRecordsChanged.
     */
    private var recordsLiveData: LiveData<List<QuickTransferFileEntity>>? = null

    /**
     * Non-null means the callback is registered; startNetworkMonitor returns early then, and
     * onDestroyView unregisters it and sets it back to null.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * The send job started by onStartRequest; onDestroyView cancels it.
     */
    private var collectJob: Job? = null

    /**
     * The latest list refresh; each record change cancels the previous one, which stops at its
     * next suspension point, at the latest when it switches to the main thread.
     */
    private var refreshJob: Job? = null

    /**
     * Set inside the lazy initializer, so onDestroyView can tell whether the helper exists without
     * creating it just to destroy it.
     */
    private var helperCreated = false

    /**
     * Set to true when an image group is started or resumed from its row.
     */
    private var transferStarted = false

    /**
     * Created on first use, which is in sendFile on the main thread when a received package is
     * installed.
     */
    internal val helper by lazy {
        helperCreated = true
        UnhideController(this)
    }

    // 选中的文件条目
    internal var selectedIndex = -1

    /**
     * Called after the helper finishes an unhide; selectedIndex was set by onFileActionClicked
     * just before sendFile, so the rebound row is the package row that was tapped.
     */
    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        // 发送数据埋点报告
        FileManagerAnalytics.trackUnhide(typeMap, "install", toPathType, "file_detail")
        val adapter = binding?.deviceList?.adapter
        if (adapter is ConnectedAdapter) {
            // The list may have changed since selectedIndex was set, so the index is
            // bounds-checked. Only the row's first file is refreshed, off the main thread.
            // The row reads the install state when it is bound, so rebinding it refreshes it.
            if(selectedIndex in 0 until adapter.items.size && adapter.items[selectedIndex].list.isNotEmpty()){
                adapter.notifyItemChanged(selectedIndex)
            }
        }
    }

    /**
     * Nothing is done when the unhide completes; the row refresh happens in onSparseArrayReady.
     */
    override fun onComplete() {
    }

    /**
     *
     * 初始化
     *
     */
    override fun initViews() {
        // Must run before observeViewModel, since observeRecords queries rows created since this
        // time and so excludes rows from earlier connections.
        viewModel.setClientStartTime(SystemClock2.now())
        // The tag false means the completion pulse has not yet played for this connection;
        // updateProgress sets it to true.
        binding?.totalProgress?.root?.tag = false

        entryFrom = arguments?.getString("from")

        binding?.apply {
            // Consume clicks on the progress panel.
            totalProgress.root.setOnClickListener { _->

            }
            // 标题上面的返回
            backBarLayout.setOnBackClickListener {
                // The title's back arrow leaves the transfer flow directly, skipping the confirm
                // dialog and summary that onBackPressed shows.
                callbacks?.clearBackStack()
            }
            // The bottom text is the action button: send files when connected, reconnect when lost.
            backText.setOnClickListener {
                onAddFileClick()
            }
            // A content-wrapping layout manager measures rows as they change height.
            deviceList.layoutManager = WrapContentLinearLayoutManager(requireContext())
            // Row changes do not resize the RecyclerView itself, so it can skip relayout on
            // updates.
            deviceList.setHasFixedSize(true)
            (deviceList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The row callbacks name the row's files; the row is found in the adapter by that list.
            deviceList.adapter = ConnectedAdapter(
                requireContext(),
                mutableListOf(),
                onItemViewClick = { files, itemPosition ->
                    val data = (deviceList.adapter as ConnectedAdapter).items
                    onFileActionClicked(data, data.indexOfFirst { it.list === files }, itemPosition)
                },
            ) { files, _, _, state ->
                val data = (deviceList.adapter as ConnectedAdapter).items
                // The state is turned into a string because onItemStateAction matches "0", "1",
                // "4" and "5"; indexOfFirst uses reference equality and yields -1 when the row is
                // gone, which the index check there rejects.
                onItemStateAction(data, data.indexOfFirst { it.list === files }, state.toString())
            }
            // Every touch stamps lastTouchTime so auto-scroll stays off while the user is handling
            // the list.
            deviceList.setOnTouchListener { _, event -> onTouchUpdate(event) }
        }
        observeViewModel()
        // Only the two known entry points report a connected page view; the sender also reports
        // the connect type.
        if (entryFrom == "fromSend") {
            FileShareAnalytics.reportSenderConnectedPv(arguments?.getInt("connect_type"))
        } else if (entryFrom == "fromReceive") {
            FileShareAnalytics.reportReceiverConnectedPv()
        }
    }

    /**
     * refreshConnectedList scrolls to a newly added row only when 5000 ms have passed since this
     * time; sendSelectedFiles sets it to 0 so the next added rows scroll into view at once.
     */
    internal var lastTouchTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouchUpdate(event: MotionEvent): Boolean {
        when (event.action) {
            // Down, move and up are all counted, so a drag in progress also holds off auto-scroll.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                lastTouchTime = SystemClock2.now()
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and clicks still
        // work.
        return false
    }

    private fun observeViewModel() {
        viewModel.apply {

            // The chooser sets selectionMode when its send button is pressed.
            selectionMode.observe(viewLifecycleOwner) { start ->
                onStartRequest(start)
            }

            // Starts the records query for the current client start time; onConnectionCountChanged
            // calls it again with a fresh time.
            observeRecords() // Observe Database Updated.

            // Connection count
            connectError.observe(viewLifecycleOwner) {
                // The message carries the list of connected users; its size decides whether the
                // link is up or lost.
                onConnectionCountChanged(it)
            }

            // serverStatus turns false when the socket's heartbeat times out.
            serverStatus.observe(viewLifecycleOwner) { status ->
                onConnectionLost(status == false)
            }
        }
        // Registered once here; the early return in startNetworkMonitor keeps repeated calls from
        // registering twice.
        startNetworkMonitor()
    }

    /**
     * Watches Wi-Fi networks; a lost one is checked on the main thread.
     */
    private fun startNetworkMonitor() {
        // A second call returns here, so at most one callback is registered at a time.
        if (networkCallback != null) return
        // Without a ConnectivityManager no monitoring is done, and Wi-Fi loss is then only seen
        // through the socket status.
        val cm = requireContext().getSystemService(ConnectivityManager::class.java) ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                // onLost runs on a ConnectivityManager thread; posting to the view moves the check
                // to the main thread, and it is dropped when the view is already gone.
                view?.post { onWifiLost() }
            }
        }
        // Only Wi-Fi networks are watched, so losing mobile data does not trigger the lost state.
        cm.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback
        )
        networkCallback = callback
    }

    /**
     * A lost network alone is not enough: the lost state is shown only when this fragment is on
     * top and Wi-Fi reports as off.
     */
    private fun onWifiLost() {
        val activity = activity ?: return
        val wifiConnected = ConnectivityUtil.isWifiEnabled2(activity)
        // The identity check keeps a fragment behind another screen from resetting the transfer
        // the top screen is using.
        if(callbacks?.getCurrentFragment() === this@TransferConnectedFragment && !wifiConnected){
            showConnectionLost()
            resetTransfer(true)
        }
    }

    /**
     * 监听传输记录的变化
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeRecords() {
        // remove prev records observers and create new observers
        recordsLiveData?.removeObservers(this)
        // The live data is owned by this fragment, not by viewLifecycleOwner, which matches the
        // removeObservers(this) call above.
        recordsLiveData = null
        // Rows of this connection: those created since it started.
        recordsLiveData = VelreVelDatabase.getInstance().quickTransferDao
            .findTransfersSince(viewModel.getClientStartTime()) as LiveData<List<QuickTransferFileEntity>>
        recordsLiveData?.observe(this) { newData ->
            onRecordsChanged(newData)
        }
    }

    /**
     * Each database change starts a fresh refresh, so only the newest list reaches the adapter.
     */
    private fun onRecordsChanged(newData: List<QuickTransferFileEntity>) {
        refreshJob?.cancel()
        // Grouping and summing run on IO; refreshFiles switches to the main thread itself for the
        // adapter work.
        refreshJob = launch(Dispatchers.IO) {
            refreshFiles(newData)
        }
    }

    /**
     * Groups the rows by send time (images four to a row, other files one a row), sums the
     * progress figures and hands the list to the adapter on the main thread.
     */
    private suspend fun refreshFiles(entities: List<QuickTransferFileEntity>) {
        // Ref.LongRef boxes let the totals be passed by reference to the main-thread helpers.
        val transferred = Ref.LongRef()
        val totalSize = Ref.LongRef()
        val speed = Ref.LongRef()
        val timeUsed = Ref.LongRef()
        // An empty result clears the list and zeroes the panel instead of diffing.
        if (entities.isEmpty()) {
            resetConnectedList(this, transferred, totalSize, speed, timeUsed)
            return
        }
        // The linked map keeps send times in the order they first appear in the query result,
        // which sets the row order.
        val groups = linkedMapOf<Long, MutableList<QuickTransferFileBean>>()
        for (entity in entities) {
            val bean = QuickTransferFileBean.fromEntity(entity)
            // Example: a 10 MB file in state 1 with 4 MB done adds 4 MB here and 10 MB to
            // totalSize, while one that stopped at 4 MB in state 3 adds 4 MB to both.
            transferred.element += bean.transferLength
            // Cancelled or failed files count only what was transferred.
            totalSize.element += if (bean.state in 0..2) bean.fileSize else bean.transferLength
            // When several files are in state 1, the last one in list order sets the speed.
            if (bean.state == 1) {
                speed.element = bean.speed
            }
            // Only files with both timestamps add a duration, so files that never began or never
            // finished add nothing.
            if (bean.completeTime > 0 && bean.beginTime > 0) {
                timeUsed.element += bean.completeTime - bean.beginTime
            }
            // Files sharing a send or receive time end up in one group, whatever their order in
            // the query.
            groups.getOrPut(bean.sendOrReceiveTime) { mutableListOf() }.add(bean)
        }
        val list = arrayListOf<ConnectedBean>()
        for ((time, beans) in groups) {
            // Within a group, the image rows come before the other rows.
            val images = beans.filter { it.fileType == 11 }
            if (images.isNotEmpty()) {
                list.addAll(ConnectedBean.groupIntoBeans(time, images))
            }
            // Every non-image file becomes its own row with the group's time.
            beans.filter { it.fileType != 11 }.forEach { list.add(ConnectedBean.createFromFile(time, it)) }
        }
        // Binding is read off the main thread here; if the view is already gone the refresh ends
        // without touching the UI.
        val adapter = binding?.deviceList?.adapter as? ConnectedAdapter ?: return
        // The old list is taken before refreshConnectedList replaces the items, so the diff
        // compares before and after.
        val oldList = adapter.items
        refreshConnectedList(
            adapter, list, oldList, list.size, oldList.size, this,
            transferred, totalSize, speed, timeUsed
        )
    }

    /**
     * Builds the end-of-session summary from the completed files in the adapter, then moves to the
     * summary or home screen.
     */
    private fun showSpeedSummary() {
        val adapter = binding?.deviceList?.adapter
        if (adapter is ConnectedAdapter) {
            // This sums the bytes of completed files (state 2). fcTotalSpend sums their
            // durations in milliseconds.
            var totalBytes: Long = 0
            var filesCount = 0
            var fcTotalSpend = 0L
            // Counts files, not rows, so an image row of four completed images adds four.
            for (bean in adapter.items) {
                for (file in bean.list) {
                    if (file.state == 2) {
                        filesCount++
                        // 增加已成功发送的总大小
                        totalBytes += file.transferLength
                        // fcTotalSpend is summed in milliseconds and converted to seconds below
                        // with three decimals.
                        fcTotalSpend += file.completeTime - file.beginTime
                    }
                }
            }

            // 总文件大小
            val totalLengthStr = Formatter.formatFileSize(requireContext(), totalBytes)
                .uppercase(Locale.ROOT)

            // 总用时，秒单位
            val totalSpendSec = BigDecimal(fcTotalSpend).divide(BigDecimal(1000), 3, BigDecimal.ROUND_HALF_DOWN).toDouble()
            // 最后的速度，单位是B/S
            val rate: String = try {
                // Example: 5,000,000 bytes over 2,500 ms gives 2.5 s and 2,000,000.00 B/s; with a
                // zero duration the division throws ArithmeticException and the catch shows
                // "0KB/s".
                val value =
                    BigDecimal(totalBytes).divide(
                        BigDecimal(totalSpendSec),
                        2,
                        BigDecimal.ROUND_HALF_DOWN
                    )
                // The fractional bytes per second are dropped by toLong before formatting.
                Formatter.formatFileSize(requireContext(), value.toLong())
                    .uppercase(Locale.ROOT) + "/s"
            } catch (e: Exception) {
                // Any failure in the rate math falls back to the fixed zero-rate text below.
                e.printStackTrace()
                "0KB/s"
            }

            // 跳到发送的总结面板
            if (filesCount > 0) {
                // With no completed files the summary is skipped and home is shown instead.
                val fragment = TransferSpeedFragment
                    .newInstance(filesCount, totalLengthStr, rate, entryFrom)
                callbacks?.replace(fragment, true)
            } else {
                callbacks?.replace(TransferHomeFragment(), true)
            }
        }
    }

    /**
     * Only a definite loss acts here; null and false leave the screen as it is.
     */
    private fun onConnectionLost(lost: Boolean?) {
        if (lost == true) {
            // The lost view is shown first, then the view model is reset and disconnected on the
            // sender side.
            showConnectionLost()
            resetTransfer(true)
        }
    }

    /**
     * Making emptyGroup visible flips isGroupHidden to false, which turns the bottom button into
     * the reconnect action.
     */
    private fun showConnectionLost() {
        binding?.apply {
            emptyGroup.visibility = View.VISIBLE
            backText.text = getString(R.string.connection_lost)
        }
        binding?.backText?.apply {
            // setCompoundDrawablesWithIntrinsicBounds uses absolute left and right, so in RTL the
            // icon is put on the right to sit at the text's start.
            if(AppUtils2.isRtlSupported()){
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_refresh, 0)
            }else{
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_refresh,0,0,0)
            }
        }
    }


    // The button which be used to add file than send or open the QR
    private fun onAddFileClick() {

        // The group is hidden only while connected, so this branch opens the file chooser and the
        // other starts reconnecting.
        if (isGroupHidden()) {
            // The chooser is added over this fragment rather than replacing it, so this fragment
            // keeps observing the view model while files are chosen.
            callbacks?.add2(TransferChooseFileFragment.newInstance("fromConnected"), false)
            if(entryFrom == "fromSend"){
                FileShareAnalytics.reportSenderConnectedSend()
            }else if(entryFrom == "fromReceive"){
                FileShareAnalytics.reportReceiverConnectedSend()
            }
        } else {
            // While disconnected the same button reconnects, by QR on the receiving side and by
            // scanning on the sending side.
            showQrOrScan()
        }
    }

    /**
     * The receiving side re-shows its hotspot QR in a dialog when port, bitmap, SSID and password
     * are all available; otherwise it opens the full QR page.
     */
    private fun showQrOrScan(){
        if(entryFrom == "fromReceive"){
            val portValue = viewModel.hotspotManager().getPort()
            // A missing or non-positive port goes straight to the full QR page.
            if(portValue != null && portValue > 0){
                val context = context
                    ?: VelreVelApplication.getInstance()
                val logo = viewModel.hotspotManager().createQrBitmap(context, portValue, DensityUtil.dp2px(160))
                val ssidValue = viewModel.hotspotManager().getSsid()
                val pwdValue = viewModel.hotspotManager().getPassword()
                // Any missing or empty value leads to the full QR page instead of the dialog.
                if (logo != null && ssidValue != null && ssidValue.isNotEmpty() && pwdValue != null && pwdValue.isNotEmpty()) {
                    qrDialog = ReconnectDialog(requireContext(), R.style.NewDialogStyle, logo, ssidValue, pwdValue)
                    // The dismiss listener reports back to the hotspot manager, paired with
                    // setQrShowing(true) once the dialog is shown.
                    qrDialog!!.setOnDismissListener { viewModel.hotspotManager().onQrDismissed() }
                    qrDialog!!.show()
                    viewModel.hotspotManager().setQrShowing(true)
                }else{
                    callbacks?.replace(TransferQrFragment.newInstance("fromConnected"), true)
                }
            }else {
                // port 失败 进入qr 页面
                callbacks?.replace(TransferQrFragment.newInstance("fromConnected"), true)
            }
        }else {
            callbacks?.let {
                // The scanner receives this class's simple name as its caller.
                val name = TransferConnectedFragment::class.java.simpleName
                it.add2(TransferScanFragment.newInstance(name), false)
            }
        }
    }

    /**
     *   重置网络连接状态
     *      1. Clear content state
     *      2. Disconnect
     *      3. Reset values
     *   @param reset 接收端是否重置
     */
    @Suppress("UNCHECKED_CAST")
    private fun resetTransfer(reset: Boolean) {
        // On the receiving side only reset true clears the view model, so
        // onConnectionCountChanged, which passes false, leaves the receiver's state and connection
        // untouched while the sender is always reset.
        if (entryFrom == "fromReceive") {
            if (reset) {
                viewModel.resetState()
                viewModel.disconnect()
                // Zeroing both start times ends the current connection's time window.
                viewModel.setClientStartTime(0L)
                viewModel.setServerStartTime(0L)
            }
        } else {
            viewModel.resetState()
            viewModel.disconnect()
            viewModel.setClientStartTime(0L)
            viewModel.setServerStartTime(0L)
        }
    }

    /**
     * While connected, leaving needs confirmation and disconnects first; when already lost, the
     * summary is shown at once; true always consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        if (isGroupHidden()) {
            ConfirmDisconnectDialog(requireActivity()) { confirmed ->
                if (confirmed) {
                    resetTransfer(true)
                    showSpeedSummary()
                }
            }.show()
        } else {
            showSpeedSummary()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Coming back with Wi-Fi off leaves the transfer flow entirely.
        val wifiConnected = ConnectivityUtil.isWifiEnabled2(requireActivity())
        if(!wifiConnected){
            callbacks?.clearBackStack()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Wi-Fi lock is taken only if the context is attached and the service is a
        // WifiManager.
        context?.getSystemService(Context.WIFI_SERVICE)?.let {
            if (it is WifiManager) {
                val helperTag = TransferConnectedFragment::class.java.simpleName
                // A high-performance lock keeps the Wi-Fi radio at full performance during
                // transfers; the mode is deprecated on newer platform versions, hence the
                // suppression.
                @Suppress("DEPRECATION")
                wifiLock = it.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, helperTag)
                // The lock is released in onDestroy, only while held.
                wifiLock?.acquire()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment has no live socket state to show, so it starts in the lost view.
        if (savedInstanceState != null) {
            showConnectionLost() // Restored from saved state, just show lost view.
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release
        binding?.totalProgress?.root?.tag = false
        // The callback is unregistered with the view, so a lost network can no longer post to a
        // dead view.
        networkCallback?.let {
            context?.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it)
        }
        networkCallback = null
        // Cancel collect job
        collectJob?.cancel()
        // Clean prev total transfer bytes statistics
        viewModel.setClientStartTime(0)
        // Both start times are zeroed along with the view, which ends the current records window.
        viewModel.setServerStartTime(0)

        // The dialog holds a view context and is dismissed with the view.
        qrDialog?.dismiss()
        qrDialog = null

        // Only release the helper when it has been created.
        if (helperCreated) {
            // The check keeps the lazy delegate from creating a controller only to destroy it.
            helper.onDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release wifi lock
        wifiLock?.let {
            // The isHeld check keeps release from being called on a lock that is not held; the
            // field is cleared only after a release.
            if (it.isHeld) {
                it.release()
                wifiLock = null
            }
        }
    }

    /**
     *
     *
     * 两者连接数量变动,作用:<br>
     *     1. 两者出现断联 <br>
     *         显示断开视图;重置连接<br>
     *     2. 两者已经连接 <br>
     *         处理按钮显示的文字;更新底部进度条信息为0
     *
     * @param that 连接数量变动消息
     *
     */
    @Suppress("UNCHECKED_CAST")
    private fun onConnectionCountChanged(that: ContentSocketCountChange?) {
        // A null message is ignored.
        that?.let {
            // Fewer than two users means the peer is gone: the lost view is shown and the sender
            // side is reset.
            if (that.userList.size < 2) {
                // 断联
                showConnectionLost()
                resetTransfer(false)
            }
            // Two or more users means connected: the panel is zeroed, the time window restarts and
            // the records query is rebuilt for it.
            if (that.userList.size > 1) {
                qrDialog?.dismiss()
                binding?.emptyGroup?.visibility = View.GONE
                binding?.backText?.text = getString(R.string.send_files)
                binding?.backText?.apply {
                    if(AppUtils2.isRtlSupported()){
                        setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_send,0)
                    }else{
                        setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_send,0,0,0)
                    }
                }

                binding?.totalProgress?.progressBar?.progress = 0
                binding?.totalProgress?.tvTransferSize?.text = "0"
                binding?.totalProgress?.tvLeftTime?.text = "0"
                binding?.totalProgress?.tvLeftUnit?.text = resources.getString(R.string.sec)
                binding?.totalProgress?.tvLeftHint?.text = resources.getString(R.string.left)

                // A new start time means the list shows only records from this connection;
                // observeRecords below must run after it.
                viewModel.setClientStartTime(SystemClock2.now())
                // Resetting the tag lets the completion pulse play again for the new connection.
                binding?.totalProgress?.root?.tag = false

                // listen Database changing
                observeRecords()
            }
        }
    }

    /**
     * emptyGroup hidden is the connected state; a missing binding counts as not connected.
     */
    private fun isGroupHidden(): Boolean {
        return binding?.emptyGroup?.visibility == View.GONE
    }

    /**
     * The send time of the image group last started from its row.
     */
    private var selectedSendTime = 0L

    /**
     * Only true launches a send; clearTransferState writes false back, which reaches this observer
     * and does nothing.
     */
    private fun onStartRequest(start: Boolean?) {
        if (start == true) {
            collectJob = launch(Dispatchers.IO) {
                sendSelectedFiles(this@TransferConnectedFragment)
            }
        }
    }

    /**
     * Takes transferred bytes, total bytes, current speed in bytes per second and summed transfer
     * time in ms, and fills the progress panel from them.
     */
    internal fun updateProgress(
        complete: Long,
        total: Long,
        sendingTime: Long,
        diff: Long
    ) {
        val context = context ?: return
        // 设置progressbar的样式
        val completeStr = Formatter.formatFileSize(context, complete).uppercase(Locale.ROOT)
        // Only a formatted size longer than two characters updates the panel.
        if (completeStr.length > 2) {
            binding?.totalProgress?.progressBar?.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progress_connected_total_transfer)
            // The formatted size is split on its space, for example "12 MB" into "12" and "MB";
            // without a space the number and unit views keep their text.
            val parts = completeStr.split(" ")
            if (parts.size >= 2) {
                val numStr = parts[0]
                val unitStr = parts[1]
                binding?.totalProgress?.tvTransferSize?.text = numStr.trim().toString()
                binding?.totalProgress?.tvTransferUnit?.text = unitStr
            }
            // 设置进度条进度，percent 百分比
            val percent = if (total == 0L) 0 else (100 * complete / total).toInt()
            // The percentage is clamped to 0..100, since total can be smaller than complete.
            binding?.totalProgress?.progressBar?.progress = if (percent < 0) {
                0
            } else if (percent > 100) {
                100
            } else {
                percent
            }
            // 设置剩余时间，以及单位（分钟，秒）
            try {
                binding?.totalProgress?.tvLeftHint?.text = resources.getString(R.string.left)
                // Speeds below 1,000,000 B/s are raised to it; example: 30,000,000 bytes left at
                // 500,000 B/s gives 30 s, and at 2,000,000 B/s gives 15 s, rounded half down to
                // whole seconds.
                val sendingTimeNew = if (sendingTime < 1000 * 1000L) 1000 * 1000L else sendingTime
                val bigSecond = BigDecimal.valueOf(total - complete)
                    .divide(BigDecimal((sendingTimeNew).toString()), BigDecimal.ROUND_HALF_DOWN)
                // Under a minute is shown as whole seconds, at least 0.
                val underMinute: Boolean =
                    bigSecond.toFloat() < 60f
                if (underMinute) {
                    val spend = bigSecond.toInt().coerceAtLeast(0)
                    binding?.totalProgress?.tvLeftTime?.text = spend.toString()
                    binding?.totalProgress?.tvLeftUnit?.text = getString(R.string.sec)
                } else {
                    // A minute or more is shown in minutes with one decimal, for example 90 s as
                    // 1.5.
                    val minute = bigSecond.divide(BigDecimal(60), 1, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    binding?.totalProgress?.tvLeftTime?.text = minute.coerceAtLeast(0F).toString()
                    binding?.totalProgress?.tvLeftUnit?.text = getString(R.string.min)
                }
            } catch (e: Exception) {
                // Rate math errors leave the remaining-time views as they were.
                e.printStackTrace()
            }
            // Play a pulse animation once all bytes are transferred.
            if (complete >= total && diff > 0) {
                // A tag of false means the pulse has not played yet; setting it to true makes it
                // play once per connection.
                val tag = binding?.totalProgress?.root?.tag
                if (tag == false && binding != null) {
                    binding?.totalProgress?.root?.tag = true
                    // The binding is captured so the end listener works on the same views.
                    val progressBinding = binding!!.totalProgress
                    val scaleX =
                        ObjectAnimator.ofFloat(progressBinding.root, "scaleX", 1f, 1.1f, 1f)
                    val scaleY =
                        ObjectAnimator.ofFloat(progressBinding.root, "scaleY", 1f, 1.1f, 1f)
                    AnimatorSet().apply {
                        playTogether(scaleX, scaleY)
                        duration = 500
                        interpolator = LinearInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // If the fragment was detached during the 500 ms animation, the
                                // views are left alone.
                                if (!isAdded) {
                                    return
                                }
                                // After the pulse the time field shows the summed transfer time in
                                // whole seconds, for example 12,500 ms as "12".
                                progressBinding.tvLeftTime.text = (diff / 1000).toString()
                                progressBinding.tvLeftUnit.text = context.getString(R.string.sec)
                            }
                        })
                        start()
                    }
                }
            }
        }
    }

    /**
     * Installs a received package: its hidden file is unhidden through the helper, which reports
     * back in onSparseArrayReady.
     */
    private fun sendFile(homeBean: QuickTransferFileBean) {
        // The file entity lookup runs on IO and is stored on the bean, so a second tap reuses it.
        launch(Dispatchers.IO) {
            if (homeBean.fileEntity == null) {
                homeBean.fileEntity = FileRepository().getFileById(homeBean.foreignFileId)
            }
            // Without a matching file entity nothing is installed.
            val fileEntity = homeBean.fileEntity ?: return@launch
            withContext(Dispatchers.Main) {
                // The fragment may be detached during the lookup, and requireActivity would throw
                // then.
                if (isAdded) {
                    helper.startUnhide(requireActivity(), childFragmentManager, listOf(fileEntity), true)
                }
            }
        }
    }

    /**
     *
     * 操作了文件以后的数据改变的回调
     *
     * @param adapterPosition 操作的文件在整体自定义集合的位置
     * @param state  操作行为
     */
    private fun onItemStateAction(
        data: List<ConnectedBean>,
        adapterPosition: Int,
        state: String
    ) {
        // Rejects the -1 from indexOfFirst and rows removed since the tap.
        if(adapterPosition !in data.indices){
            return
        }
        data[adapterPosition].apply {
            // An image row acts for all image rows with the same send time, using their files not
            // in state 2.
            if(fileType == 11){
                // 选中所有的文件组
                val temp =mutableListOf<QuickTransferFileBean>()
                data.filter { it.sendTime == sendTime && it.fileType == 11 }.forEach {
                    temp.addAll(it.list.filter { bean -> bean.state != 2 })
                }
                when (state) {
                    "0", "1" -> {
                        // The tapped group's send time is remembered in selectedSendTime.
                        transferStarted = true
                        selectedSendTime = sendTime
                        // 开始发送这一组的图片
                        temp.filter { it.state == 0 || it.state == 1 }.forEach {
                            // Files in states 0 and 1 are asked for again by UUID, one request
                            // each.
                            viewModel.getSocketClient()?.requestFile(it.fileUUID)
                        }
                    }
                    "4", "5" -> {
                        // Files in states 3, 4 and 5 are sent again in one message, each stamped
                        // with the current time.
                        val cancelOrPause = temp.filter {
                            it.state == 3  || it.state == 4 || it.state == 5
                        }
                        val files = mutableListOf<SendFile>()
                        cancelOrPause.forEach {
                            files.add(SendFile(it.fileName,it.fileSize,it.mimeType,it.fileType,it.fileThumbnail,
                                it.transferFilePath,it.foreignFileId,SystemClock2.now(),it.fileUUID))
                        }
                        viewModel.getSocketClient()?.sendMessage2(files)
                    }
                }
            }else{
                // A row without files has nothing to act on.
                if(list.isNullOrEmpty()){
                    return
                }
                when (state) {
                    "4", "5" -> {
                        // Non-image rows carry one file, so only the first is resent.
                        list.get(0).run {
                            val files = mutableListOf(
                                SendFile(
                                    fileName,
                                    fileSize,
                                    mimeType,
                                    fileType,
                                    fileThumbnail,
                                    transferFilePath,
                                    foreignFileId,
                                    SystemClock2.now(),
                                    fileUUID
                                )
                            )
                            viewModel.getSocketClient()?.sendMessage2(files)
                        }
                    }
                    "0", "1" -> {
                        // The single file is asked for again by its UUID.
                        viewModel.getSocketClient()?.requestFile(list[0].fileUUID)
                    }
                }
            }
        }
    }

    /**
     * Opens a completed file from a row: position is the row in data, itemPosition the file inside
     * an image row.
     */
    private fun onFileActionClicked(data: List<ConnectedBean>, position: Int, itemPosition: Int) {
        if(position !in data.indices){
            return
        }
        val bean = data[position]

        if(bean.fileType == 11){
            // A tap outside the row's files is ignored.
            if(itemPosition !in bean.list.indices){
                return
            }
            val curBean = bean.list[itemPosition]
            // the bean is complete
            if(curBean.state == 2){
                // Without an AppCompatActivity the viewer is not opened.
                val activity = (activity as AppCompatActivity?) ?: return
                val tempData = mutableListOf<QuickTransferFileBean>()
                // The viewer gets every completed image of the tapped send time; the local
                // selectedIndex points to the tapped one by path, and the last matching path wins.
                data.filter { it.sendTime == bean.sendTime && it.fileType == 11 }.forEach {
                    tempData.addAll(it.list.filter { bean -> bean.state == 2 })
                }
                var selectedIndex = 0
                val temp = ArrayList<FileEntity>()
                for ((index, pBean) in tempData.withIndex()) {
                    if (pBean.transferFilePath == curBean.transferFilePath) {
                        selectedIndex = index
                    }
                    val file = AppUtils2.toFile(pBean.transferFilePath)
                    temp.add(
                        FileEntity(
                            pBean.fileName,
                            pBean.transferFilePath,
                            file.name,
                            mimeType = pBean.mimeType
                        )
                    )
                }
                // The viewer opens at the tapped image within that group.
                PhotoViewerLauncher.factory
                    .viewImage(activity, temp, null, null, true, 1004, TransferAvatarRepository.getKey(), selectedIndex)
                    .attachTo()
            }
        }else{
            if(bean.list.isNullOrEmpty()){
                return
            }
            val curBean = bean.list[0]
            // Files not yet completed do nothing on tap.
            if(curBean.state != 2){
                return
            }
            when (curBean.fileType) {
                // For packages: when installed with a lower version code the file is installed,
                // when its version is equal or lower the app is launched; example: file 12 and
                // installed 10 installs, 10 and 10 launches, and a missing code counts as 0.
                7 -> {
                    val context = VelreVelApplication.getInstance()
                    val extension = TransferUtil.getApkPackageName(context, curBean.transferFilePath)
                    if (!extension.isNullOrEmpty() && TransferUtil.isPackageInstalled(extension)) {
                        val fileLength = TransferUtil.getApkVersionCode(context, curBean.transferFilePath) ?: 0L
                        val extensionLength =
                            TransferUtil.getPackageVersionCode(extension) ?: 0L
                        if (fileLength > extensionLength) {
                            // The field is set so onSparseArrayReady rebinds this row after the
                            // install.
                            selectedIndex = position
                            sendFile(curBean)
                        } else {
                            TransferUtil.launchPackage(extension)
                        }
                    } else {
                        // A package that is not installed, or whose name cannot be read, is
                        // installed through the unhide path.
                        selectedIndex = position
                        sendFile(curBean)
                    }
                }
                // For videos the player gets every completed row of the same send time whose file
                // still exists on disk, opened at the tapped one.
                12 -> {
                    val activity = (activity as AppCompatActivity?) ?: return
                    val tempData: MutableList<ConnectedBean> = arrayListOf()
                    data.filter { it.sendTime == bean.sendTime && it.fileType == 12 }.forEach {
                        tempData.add(it)
                    }
                    // Rows whose file is missing on disk are left out of the player list.
                    val savedData = tempData.filter { it.list.isNotEmpty() && it.list[0].state == 2 && AppUtils2.toFile(it.list[0].transferFilePath).isFile }.mapNotNull { it.list.getOrNull(0) }
                    val temp = ArrayList<FileEntity>()
                    var cur = 0
                    for ((index, videoBean) in savedData.withIndex()) {
                        if (videoBean.transferFilePath == curBean.transferFilePath) {
                            cur = index
                        }
                        val file = AppUtils2.toFile(videoBean.transferFilePath)
                        temp.add(
                            FileEntity(
                                videoBean.fileName,
                                videoBean.transferFilePath,
                                file.name,
                                mimeType = videoBean.mimeType
                            )
                        )
                    }
                    // cur stays 0 when the tapped path is not among the saved videos.
                    PhotoViewerLauncher.factory
                        .viewVideoInActivity(activity, temp, TransferAvatarRepository.getKey(), true, cur)
                }
                else -> {

                    // Other types open with a system chooser titled by the open_with string.
                    val activity = activity ?: return
                    activity.openFile(
                        AppUtils2.toFile(curBean.transferFilePath),
                        curBean.mimeType,
                        R.string.open_with
                    )
                }
            }
        }
    }

    /**
     * Sends the chosen files in a fixed type order; the finally block clears the selection even
     * when sending throws or the job is cancelled.
     */
    private suspend fun sendSelectedFiles(fragment: TransferConnectedFragment) {
        try {
            try {
                // One timestamp is shared by every file of the batch.
                val now = SystemClock2.now()
                val result = fragment.viewModel.filesByTab.value
                if (result != null) {
                    val list = ArrayList<ChooseFile>()
                    // Chosen files are sent grouped by type in this order
                    intArrayOf(2, 3, 4, 5, 8, 9, 6).forEach { type ->
                        result[type]?.let { list.addAll(it) }
                    }
                    // Types outside the listed keys are not sent.
                    val files = list.map { it.toSendFile(now) }
                    FileShareAnalytics.reportSelectSendFilesCount(files.size)
                    // Zeroing the touch time lets the list scroll to the new rows as soon as they
                    // appear.
                    fragment.lastTouchTime = 0
                    // With no socket client the files are not sent, but the selection is still
                    // cleared.
                    fragment.viewModel.getSocketClient()?.sendMessage2(files)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            clearTransferState(fragment)
        }
    }

    /**
     * LiveData values are set with setValue here, which must happen on the main thread.
     */
    private suspend fun clearTransferState(fragment: TransferConnectedFragment) {
        withContext(Dispatchers.Main) {
            // Clearing the chosen files keeps the next selection from starting with this batch.
            fragment.viewModel.filesByTab.value?.clear()
            fragment.viewModel.loadingState.value = false
            fragment.viewModel.selectionMode.value = false
        }
    }

    /**
     * Applies a new row list on the main thread; items are replaced before the diff is dispatched
     * so rebinds read the new rows.
     */
    private suspend fun refreshConnectedList(
        adapter: RecyclerView.Adapter<*>,
        newList: List<ConnectedBean>,
        oldList: List<ConnectedBean>,
        newCount: Int,
        oldCount: Int,
        fragment: TransferConnectedFragment,
        totalFiles: Ref.LongRef,
        fileSize: Ref.LongRef,
        fileSpeed: Ref.LongRef,
        useTime: Ref.LongRef
    ) {
        withContext(Dispatchers.Main) {
            (adapter as ConnectedAdapter).items = newList
            DiffUtil.calculateDiff(ConnectedDiffUtil(oldList, newList)).dispatchUpdatesTo(adapter)
            // Only growth scrolls, and only to the last row.
            if (newList.isNotEmpty() && newCount > oldCount) {
                val currentTime = SystemClock2.now()
                // Only auto-scroll when the user has not touched the list for a while
                if (currentTime - fragment.lastTouchTime >= 5000L) {
                    fragment.binding?.apply {
                        // newCount is at least 1 here because the list is not empty.
                        deviceList.smoothScrollToPosition(if (newCount > 0) (newCount - 1) else 0)
                    }
                }
            }
            // The boxes map to updateProgress as transferred bytes, total size, speed and summed
            // time, whatever the parameter names say.
            fragment.updateProgress(totalFiles.element, fileSize.element, fileSpeed.element, useTime.element)
        }
    }

    /**
     * Clears the list and zeroes the panel; with all zeros the percent and remaining time are 0
     * and, since diff is 0, no pulse plays.
     */
    private suspend fun resetConnectedList(
        fragment: TransferConnectedFragment,
        totalFiles: Ref.LongRef,
        fileSize: Ref.LongRef,
        fileSpeed: Ref.LongRef,
        useTime: Ref.LongRef
    ) {
        withContext(Dispatchers.Main) {
            (fragment.binding?.deviceList?.adapter as? ConnectedAdapter)?.apply {
                items = arrayListOf()
                // There is nothing to diff against for a full clear, so the whole list is redrawn.
                notifyDataSetChanged()
                fragment.updateProgress(totalFiles.element, fileSize.element, fileSpeed.element, useTime.element)
            }
        }
    }

    companion object {
        /**
         * connect_type is stored only when given; initViews reads it with getInt, which yields 0
         * when it is absent.
         */
        fun newInstance(from: String, connectType: Int? = null): TransferConnectedFragment {
            val fragment = TransferConnectedFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            if (connectType != null) {
                bundle.putInt("connect_type", connectType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
