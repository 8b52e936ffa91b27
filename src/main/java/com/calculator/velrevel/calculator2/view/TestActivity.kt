/*
 * Provides a screen for inspecting Firebase Remote Config values, listing what
 * RemoteConfigManager's no-argument getters return, and editing a local key-to-value override map.
 * The companion object holds that map and a few flags in process memory, so they outlive any one
 * activity instance but not the process. loadSavedConfig refills the map from the JSON in
 * TestConfigStore.testRemoteConfig, and onConfirm writes the whole map back there after each edit.
 * The public methods that take a View have the signature of layout click handlers; several of them
 * reset flags held by shared preference singletons. Input fields open suggestion lists in
 * rvFirebase or rvTip on focus, and picking an item fills the field and hides the list.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.AppUtils2
import galbetor.Coroutines
import galbetor.FileManagerPrefs
import galbetor.GuidePreferences
import galbetor.KeyValuePair
import galbetor.LauncherGuidePrefs
import galbetor.PasswordStore
import galbetor.TestConfigStore
import galbetor.hideKeyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton

import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityTestBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.reflect.Method

class TestActivity : BaseActivity<ActivityTestBinding>() {

    companion object {
        /**
         * Shared by every instance. onConfirm puts in String, Int, Long or Boolean values, but
         * entries restored by loadSavedConfig come from Gson parsing into Any, where JSON numbers
         * become Double, so a saved 5 reloads as 5.0.
         */
        private val configMap: MutableMap<String, Any> = mutableMapOf()

        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }

        fun getDebugFlag(): Boolean {
            return debugFlag
        }

        fun getVipEnabled(): Boolean {
            return vipEnabled
        }

        fun getConfigMap(): MutableMap<String, Any> {
            return configMap
        }

        fun logScreenMetrics(context: Context) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }


        fun launch(context: Context) = Intent(
            context,
            TestActivity::class.java,
        ).run {
            context.startActivity(this)
        }

        /**
         * putAll merges, so keys already in memory but absent from the JSON are kept and matching
         * keys are overwritten; when Gson yields null the safe call leaves the map unchanged.
         */
        fun loadSavedConfig() {
            val json = TestConfigStore.testRemoteConfig
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val loadedMap = Gson().fromJson<Map<String, Any>>(json, type)
            loadedMap?.let { getConfigMap().putAll(it) }
        }

        private var vipEnabled = false

        /**
         * Kept only in memory and exposed through getDebugFlag; it returns to false whenever the
         * process restarts.
         */
        private var debugFlag = false

        private var checkPassed = false
    }


    override fun createBinding(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }

    /**
     * Rebuilt from empty on each showRealConfig call and then shown whole.
     */
    private var resultText = ""

    private val testAdapter by lazy { TestAdapter() }

    /**
     * One adapter serves both refreshConfigList and showFirebaseConfig, so rvFirebase shows
     * whichever data set was submitted last, local overrides or live Firebase values.
     */
    private val remoteConfig by lazy { RemoteConfigAdapter() }

    private fun getRemoteConfigAdapter(): RemoteConfigAdapter {
        return remoteConfig
    }

    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lists whatever configMap holds in memory; this method does not call loadSavedConfig
        // itself.
        refreshConfigList()
        initListeners()
        logScreenMetrics(this)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun refreshConfigList() {
        binding.rvFirebase.isVisible = true
        binding.rvFirebase.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvFirebase.adapter = getRemoteConfigAdapter()
        // Values appear as their toString form, so a Boolean entry shows as "true" and a reloaded
        // number as "5.0".
        getRemoteConfigAdapter().submitData(configMap.map {
            KeyValuePair(it.key, it.value.toString())
        })
        getRemoteConfigAdapter().setOnItemClickListener {
            binding.etInput.setText(it.toString())
            binding.rvFirebase.isVisible = false
        }
    }

    fun showFirebaseConfig(view: View?) {
        binding.rvFirebase.isVisible = true
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Plain String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because
        // uppercase letters have lower char codes.
        val allKeys = remoteConfig.all.keys.sortedWith(KeyComparator())
        val values = allKeys.map {
            KeyValuePair(it, remoteConfig.getValue(it).asString())
        }
        binding.rvFirebase.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvFirebase.adapter = getRemoteConfigAdapter()
        getRemoteConfigAdapter().submitData(values)
        getRemoteConfigAdapter().setOnItemClickListener {
            binding.etInput.setText(it.toString())
            binding.rvFirebase.isVisible = false
        }
    }

    /**
     * Method.parameterCount, used below, exists only from API 26, hence the O requirement.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showRealConfig(view: View) {
        resultText = ""
        // declaredMethods returns no guaranteed order; sorting by name keeps the listing stable
        // between calls.
        val methodList = RemoteConfigManager::class.java.declaredMethods
            .sortedWith(MethodNameComparator())
        methodList.forEach {
            // Set before the filter, so private getters are also reachable when invoked.
            it.isAccessible = true
            if ((it.name.startsWith("get") || it.name.startsWith("is")) && it.parameterCount == 0 &&
                !it.name.startsWith("getTest")) { // Exclude get methods start with "getTest"
                // The Kotlin object instance is the receiver; a method named getFoo or isBar with
                // no parameters yields a line like "getFoo = value".
                val result = it.invoke(RemoteConfigManager)
                resultText += "${it.name} = $result\n"
            }
        }
        binding.tvFirebaseConfig.text = resultText
    }

    private fun initListeners() {
        // The switch starts from the persisted value, and each toggle writes straight back through
        // onBillingSwitch.
        binding.scRemoteConfig.isChecked = TestConfigStore.isTestRemoteConfig
        binding.scRemoteConfig.setOnCheckedChangeListener { buttonView, isChecked ->
            onBillingSwitch(buttonView, isChecked)
        }
        val sharedPref = getSharedPreferences("_lib_billing_sp", Context.MODE_PRIVATE)
        // The stored value is read, but the switch is always shown as on
        sharedPref.getBoolean("vip", false)
        binding.scVip.isChecked = true
        binding.scVip.setOnCheckedChangeListener { buttonView, isChecked ->
            saveVipSwitch(sharedPref, buttonView, isChecked)
        }
        // Shows the in-memory flag, so after a process restart it starts unchecked again.
        binding.scForceHideLevelOne.isChecked = debugFlag
        binding.scForceHideLevelOne.setOnCheckedChangeListener { buttonView, isChecked ->
            updateDebugFlag(buttonView, isChecked)
        }

        // Gaining focus reloads live Firebase keys into rvFirebase; losing it only hides the list.
        binding.etInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showFirebaseConfig(null)
            } else {
                binding.rvFirebase.isVisible = false
            }
        }

        binding.etInputStr.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.rvTip.isVisible = true
                binding.rvTip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rvTip.adapter = testAdapter
                testAdapter.setOnItemClickListener {
                    binding.etInputStr.setText(it.toString())
                    binding.rvTip.isVisible = false
                }
                // strTip is a comma-joined list; "A,B,C" gives three suggestions, and onConfirm
                // appends to it without removing duplicates.
                testAdapter.submitData(TestConfigStore.strTip.split(","))
            } else {
                binding.rvTip.isVisible = false
            }
        }

        binding.etInputBool.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.rvTip.isVisible = true
                binding.rvTip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rvTip.adapter = testAdapter
                testAdapter.setOnItemClickListener {
                    binding.etInputBool.setText(it.toString())
                    binding.rvTip.isVisible = false
                }
                testAdapter.submitData(listOf("true", "false"))
            } else {
                binding.rvTip.isVisible = false
            }
        }
    }

    /**
     * Both parameters besides isChecked go unused; only the store flag changes.
     */
    private fun onBillingSwitch(buttonView: CompoundButton?, isChecked: Boolean) {
        TestConfigStore.isTestRemoteConfig = isChecked
    }

    private fun saveVipSwitch(sharedPref: SharedPreferences, buttonView: CompoundButton, isChecked: Boolean) {
        sharedPref.edit().putBoolean("vip", isChecked).apply()
    }

    private fun updateDebugFlag(buttonView: CompoundButton, isChecked: Boolean) {
        debugFlag = isChecked
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun check(view: View) {
        checkPassed = true
        AppUtils2.showToast("success")
    }

    class KeyComparator : Comparator<String> {
        override fun compare(s1: String, s2: String): Int {
            return s1.compareTo(s2)
        }
    }

    class MethodNameComparator : Comparator<Method> {
        override fun compare(method1: Method, method2: Method): Int {
            return method1.name.compareTo(method2.name)
        }
    }

    fun resetHideLevelOneRemain(view: View) {
        FileManagerPrefs.getInstance().clearHideLevelOneRemainDate()
    }

    /**
     * Sets the three guide flags to the reverse of what newSpace sets.
     */
    fun firstInstall(view: View) {
        GuidePreferences.getInstance().setNeedShowEnterNewSpace(true)
        GuidePreferences.getInstance().setNeedShowMergeOtherSpace(true)
        GuidePreferences.getInstance().setNeedShowEnterOldSpace(false)
    }

    fun newSpace(view: View) {
        GuidePreferences.getInstance().setNeedShowEnterNewSpace(false)
        GuidePreferences.getInstance().setNeedShowMergeOtherSpace(false)
        GuidePreferences.getInstance().setNeedShowEnterOldSpace(true)
    }

    fun resetRestoreGuide(view: View) {
        val guidePreferences = GuidePreferences.getInstance()
        guidePreferences.putBoolean2(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)
        // Flags the photo guide steps and the launcher guide to show again and clears the recorded
        // click.
        LauncherGuidePrefs.INSTANCE.setNeedShowTorneDorGuide(true)
        guidePreferences.putBoolean2(GuidePreferences.NEED_GUIDE_PHOTO_STEP_1, true)
        guidePreferences.setHasClickedTorneDor(false)
        AppUtils2.showToast("success")
    }


    fun jump(view: View) {
        // The database read and write run off the main thread; the toast is moved back to Main
        // because it touches UI.
        Coroutines.launch(lifecycleScope, Dispatchers.IO) {
            val passwordStore = PasswordStore.getInstance()
            val readBeanFromDatabase = passwordStore.readBeanFromDatabase()
            // With no stored bean nothing is written and no toast appears.
            if (readBeanFromDatabase != null) {
                // Stores the current time in milliseconds, which the toast then echoes.
                readBeanFromDatabase.answerFailTime = System.currentTimeMillis()
                passwordStore.saveBean(readBeanFromDatabase)

                withContext(Dispatchers.Main){
                    AppUtils2.showToast("success " + readBeanFromDatabase.answerFailTime)
                }
            }
        }
    }

    fun copyFirebaseConfig(view: View) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text last written by showRealConfig, or the view's initial text if that has
        // not run.
        val clip = ClipData.newPlainText("velrevel debug", binding.tvFirebaseConfig.text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Only one value is saved per confirm, chosen by priority: non-empty string, then Int, then
     * Long, then Boolean. With the string empty, Int "12" and Long "99", the Int 12 is saved; Int
     * "3000000000" overflows toIntOrNull to null, so it falls through and is saved as that Long.
     */
    fun onConfirm(view: View) {
        val key = binding.etInput.text.toString()
        val valueStr: String
        val valueInt: Int?
        val valueLong: Long?
        val valueBool: Boolean
        try {
            valueStr = binding.etInputStr.text.toString()
            valueInt = binding.etInputInt.text.toString().toIntOrNull()
            valueLong = binding.etInputLong.text.toString().toLongOrNull()
            // String.toBoolean is true only for "true" ignoring case, so an empty field gives
            // false.
            valueBool = binding.etInputBool.text.toString().toBoolean()
        } catch (e: Exception) {
            AppUtils2.showToast("请输入正确的Value")
            return
        }

        // Checked after parsing; an empty key stops before anything is saved or cleared.
        if (key.isEmpty()) {
            AppUtils2.showToast("请输入Key")
            return
        }

        val valueToSave: Any
        if (valueStr.isNotEmpty()) {
            valueToSave = valueStr
            binding.etInputStr.hideKeyboard()
            TestConfigStore.strTip = TestConfigStore.strTip + "," + valueStr
        } else if (valueInt != null) {
            valueToSave = valueInt
            binding.etInputInt.hideKeyboard()
        } else if (valueLong != null) {
            valueToSave = valueLong
            binding.etInputLong.hideKeyboard()
        } else {
            valueToSave = valueBool
            binding.etInputBool.hideKeyboard()
        }

        // An existing key is overwritten rather than added again.
        configMap[key] = valueToSave
        AppUtils2.showToast("修改成功")
        binding.etInputStr.setText("")
        binding.etInputInt.setText("")
        binding.etInputLong.setText("")
        binding.etInputBool.setText("")

        // The whole map is stored as one JSON string, the form loadSavedConfig reads back.
        val json = gson.toJson(configMap)
        TestConfigStore.testRemoteConfig = json
        // Besides resubmitting the list this re-registers the rvFirebase click listener.
        refreshConfigList()
    }

    fun onTip(view: View) {
        // Each call toggles the list, so a second tap hides it without rebuilding.
        if (binding.rvTip.isVisible) {
            binding.rvTip.isVisible = false
        } else {
            binding.rvTip.isVisible = true
            binding.rvTip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvTip.adapter = testAdapter

            // Values of all CONFIG_KEY constants of the remote config
            val tipList = RemoteConfigManager.javaClass.declaredFields
                .filter {
                    return@filter it.name.contains("CONFIG_KEY")
                }
                .map {
                    it.isAccessible = true
                    // Passing null as the receiver reads the field's static value; the fields of a
                    // Kotlin object, including its constants, are static on its class.
                    return@map it.get(null) as String
                }
            testAdapter.setOnItemClickListener {
                binding.etInput.setText(it.toString())
                binding.rvTip.isVisible = false
            }
            testAdapter.submitData(tipList)
        }
    }

    fun onClear(view: View) {
        // Replaces every appended suggestion with the three defaults.
        TestConfigStore.strTip = "A,B,C"
        binding.rvTip.isVisible = false
    }
}
