/*
 * Screen that lists editable device settings, built from a JSON configuration. onCreate hands the
 * launch intent to the activity-scoped DevEditViewModel, looks up an optional
 * AbsDevEditConfigService and uses it to pick the config source. The parsed groups go to an
 * ArcherListManager, which drives the RecyclerView. Activity-result and permission callbacks are
 * then forwarded to that manager, so they rely on onCreate having built it. exit sets the result
 * and closes the screen with a slide animation.
 */
package com.calverex.device.base.info.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConfigService
import com.calverex.device.base.info.viewmodel.DevEditViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.ArcherListManager
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.loader.ArcherConfigJsonLoader
import com.calverex.stencil.base.activity.BaseActivity

/**
 * Description：devedit界面
 */
@SuppressLint("Lifecycle")
class DevEditActivity : BaseActivity(),LifecycleObserver {
     private val TAG = "DeviceDetailActivity"
     /**
      * Scoped to this activity, so cells that call ViewModelProvider on the same activity get this
      * same instance.
      */
     private val mViewModule : DevEditViewModel by viewModels()
     private lateinit var mArcherListManager: ArcherListManager
     lateinit var archerParseService: ArcherConfigJsonLoader
     private lateinit var mRc: RecyclerView
    private val defJsonFile = "deviceEditConfigList.json"
    private val defJsonKey = "deviceEdit"
     var service : AbsDevEditConfigService ?= null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mArcherListManager.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_edit)
        hideTitleBarLine()
        initToolbar()

        val intent = intent
        // Runs before the list is built, so the view model already holds the launch data when
        // cells read it.
        mViewModule.setIntentData(this,intent)
        lifecycle.addObserver(this)
        mRc = findViewById(R.id.rv_recycler_dev_info)
        L.e(TAG,"onCreate")
        // Null when no implementation is registered, which selects the default file and key below.
        service = MicroServiceManager.getInstance()
            .findServiceByInterface<Any>(AbsDevEditConfigService::class.java.name) as AbsDevEditConfigService?

        archerParseService = if(service == null){
            ArcherConfigJsonLoader(defJsonFile, defJsonKey)
        }else{
            // A registered service supplies its own config file, read with an empty key instead of
            // the default one.
            ArcherConfigJsonLoader(service!!.replaceConfigFile(),"")
        }

    val archerConfigList1: List<ArcherConfigGroupData> = archerParseService.readJsonConfig()
        mArcherListManager=ArcherListManager.Builder()
            .setActivity(this)
            .setRecyclerView(mRc)
            .setArcherSortList(archerConfigList1)
            .build()
    }

    /**
     * With data present, the result carries it; with null data, only the code is set.
     */
    fun exit(code: Int,data:Intent?) {
        data?.let {
            setResult(code, data)
        }?:let{
            setResult(code)
        }
        finish()
        // Called right after finish so the slide animation applies to this closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mArcherListManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    override fun getPageName(): String {
        return "DEVICE_EDIT"
    }
}
