/*
 * List cell registered as "set_icon" that shows the device or group image entry and, on tap, asks
 * the shared DevEditViewModel to edit the image. onCreate fetches the activity's view model, sets
 * visibility from the group or device hide flag, picks the title, and observes isShowItem so later
 * emissions can change visibility. Each visibility change calls containerControl.updateCell, and
 * show() reports the current flag back to the container. onBindView applies the title and the
 * click rule, and the remaining lifecycle hooks do nothing.
 */
package com.calverex.device.base.info.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConstructionCustomService
import com.calverex.device.base.info.databinding.CellEditViewBinding
import com.calverex.device.base.info.viewmodel.DevEditViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

@ArcherCell(name = "set_icon", type = CellType.DEFAULT)
class DevEditIconCell : AbsBaseArcherCell() {
    val TAG = "DeviceEditCell"
    lateinit var dataBinding: CellEditViewBinding
    lateinit var viewModel: DevEditViewModel
    var context : Context ?= null
    var isShow : Boolean = false
    var title: String = ""

    /**
     * Looked up on each tap; with no AbsDevEditConstructionCustomService registered, icon editing
     * is allowed.
     */
    private fun isSupportEditIcon(): Boolean {
        var t = MicroServiceManager.getInstance()
            .findServiceByInterface<Any>(AbsDevEditConstructionCustomService::class.java.name) as AbsDevEditConstructionCustomService?
        return t?.isSupportEditIcon() ?: true
    }

    /**
     * Returns the flag last set in onCreate or by the isShowItem observer.
     */
    override suspend fun show(): Boolean {
        return isShow
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBindView(view: View): IThingBaseData? {
        dataBinding = CellEditViewBinding.bind(view)
        L.e(TAG,"editIcon 1 onBindView")
        // Title chosen in onCreate; if neither of its conditions held, it keeps its initial value.
        dataBinding.tvTitle.setText(title)
        L.e(TAG,"editIcon onBindView "+ isShow)
        view.setOnClickListener {
            // A tap does nothing unless the user is admin, the cell is currently shown and the
            // custom service permits icon editing.
            if (viewModel.isAdmin == true) {
                if (isShow) {
                    if (isSupportEditIcon()) {
                        viewModel.editDevImage()
                    }
                }
            }
        }
        // This cell supplies no bound data to the container.
        return null
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity; it resolves to the same instance
        // DevEditActivity creates with viewModels().
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DevEditViewModel::class.java)

        // Group screens use the group hide flag and device screens the device flag, e.g. mIsGroup
        // true with isHideGroupIconItem false gives isShow true.
        if (viewModel.mIsGroup) {
            isShow = !viewModel.isHideGroupIconItem
        } else {
            isShow = !viewModel.isHideDevIconItem
        }
        // Pushes the initial visibility to the container before the observer emits.
        containerControl.updateCell(this@DevEditIconCell)
        if(viewModel.mIsGroup){
            if (viewModel.mGroupBean != null){
                title = context.getString(R.string.thing_activator_dev_img)
            }
        }else{
            // A device gets the title only when its bean exists and has a non-empty iconUrl.
            if (viewModel.getDeviceBean() != null && !TextUtils.isEmpty(viewModel.getDeviceBean()?.iconUrl)){
                title = context.getString(R.string.thing_activator_dev_img)
            }
        }
        // Observed with the activity as lifecycle owner; each emitted value replaces the flag
        // computed above and refreshes the cell.
        viewModel.isShowItem().observe(context) {
            isShow = it
            containerControl.updateCell(this@DevEditIconCell)
        }
        this.context = context
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.cell_edit_view, parent, false)
    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onResume() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onStop() {

    }
}
