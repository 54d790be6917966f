package com.bradevo.kanoopos.mvvm.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradevo.databinding.ActivityNotificationsLayoutBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.ItemData
import com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestNotificationListModel
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel
import com.bradevo.kanoopos.service.FCMIntentService
import com.bradevo.mvvm.view.base.BaseAdapter

import kotlinx.android.synthetic.main.activity_notifications_layout.*
import kotlinx.android.synthetic.main.item_notifications_list.view.*

/**
 * Lists the new-order notifications (push type 56) page by page. Opened from the toolbar bell, or
 * from a push with the push's ItemData under "extra_notification_data".
 */
class NotificationsActivity : BaseActivity<ActivityNotificationsLayoutBinding, NotificationsViewModel>(),
    BaseAdapter.OnItemClickListener<NotificationsModel> {

    private val mNotificationsList = ArrayList<NotificationsModel>()
    private var mAdapter: NotificationsAdapter? = null
    private var mPageIndex = PAGE_INDEX

    override fun getBindingVariable(): Int = 1
    override fun getEnableToolbar(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_notifications_layout
    override fun getViewModel(): NotificationsViewModel {
        return ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        setDisplayOptionMenu(true)
        updateTitle()
        initUI()
        setupObservers()
        handleNotificationData(intent)
        refreshList()
        mViewModel?.getNumberUnreadOfNotification(NOTIFICATION_TYPE)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings a push here while the screen is open. The list is read again
     * from page 1.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleNotificationData(intent)
        refreshList()
    }

    private fun initUI() {
        mAdapter = NotificationsAdapter(mNotificationsList, this)
        rl_notifications_list.adapter = mAdapter
        ItemTouchHelper(mSwipeCallback).attachToRecyclerView(rl_notifications_list)

        // The next page is asked for when scrolling stops on the last row and the previous page
        // came back full. isLoadMore is cleared first, so repeated idle events fetch it once.
        rl_notifications_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastInScreen =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastInScreen >= mNotificationsList.size - 1
                    && mViewModel?.isLoadMore?.value == true
                ) {
                    mViewModel?.isLoadMore?.value = false
                    mPageIndex++
                    getNotificationList()
                }
            }
        })

        // The loading dialog shows the progress, so the refresh circle is hidden at once.
        swipe_refresh_list.setOnRefreshListener {
            swipe_refresh_list.isRefreshing = false
            refreshList()
            mViewModel?.getNumberUnreadOfNotification(NOTIFICATION_TYPE)
        }

        onClickOptionMenuListener(View.OnClickListener { view -> showOptionMenu(view) })
    }

    private fun setupObservers() {
        // Page 1 replaces the rows, later pages are added below them.
        mViewModel?.mNotificationsList?.observe(this, Observer { notifications ->
            if (notifications == null) return@Observer
            if (mPageIndex == PAGE_INDEX) {
                mNotificationsList.clear()
            }
            mNotificationsList.addAll(notifications)
            mAdapter?.notifyDataSetChanged()
        })

        mViewModel?.isUpdateUnreadNotificationsNumber?.observe(this, Observer { isUpdate ->
            if (isUpdate == true) updateTitle()
        })

        mViewModel?.mIdNotificationNeedMark?.observe(this, Observer { idNotification ->
            if (idNotification == null || idNotification == -1L) return@Observer
            val position = mNotificationsList.indexOfFirst { it.id == idNotification }
            if (position >= 0) {
                mNotificationsList[position].isRead = 1
                mAdapter?.notifyItemChanged(position)
            }
            mViewModel?.getNumberUnreadOfNotification(NOTIFICATION_TYPE)
        })

        mViewModel?.mIdNotificationNeedClear?.observe(this, Observer { idNotification ->
            if (idNotification == null || idNotification == -1L) return@Observer
            val position = mNotificationsList.indexOfFirst { it.id == idNotification }
            if (position >= 0) {
                mNotificationsList.removeAt(position)
                mAdapter?.notifyItemRemoved(position)
            }
            if (mNotificationsList.isEmpty()) {
                mViewModel?.isEmptyList?.value = true
            }
            mViewModel?.getNumberUnreadOfNotification(NOTIFICATION_TYPE)
        })

        mViewModel?.isMarkAllNotification?.observe(this, Observer { isMarkAll ->
            if (isMarkAll != true) return@Observer
            for (notification in mNotificationsList) {
                notification.isRead = 1
            }
            mAdapter?.notifyDataSetChanged()
            mViewModel?.getNumberUnreadOfNotification(NOTIFICATION_TYPE)
        })

        // The view model posts isEmptyList itself, which shows the empty text.
        mViewModel?.isClearAllNotification?.observe(this, Observer { isClearAll ->
            if (isClearAll != true) return@Observer
            mNotificationsList.clear()
            mAdapter?.notifyDataSetChanged()
            mViewModel?.getNumberUnreadOfNotification(NOTIFICATION_TYPE)
        })
    }

    /**
     * The notification the push told of counts as read once the merchant opened it.
     */
    private fun handleNotificationData(intent: Intent?) {
        val itemData = intent?.getSerializableExtra(EXTRA_NOTIFICATION_DATA) as ItemData? ?: return
        mViewModel?.markANotification(itemData.idNotify, false)
    }

    /**
     * An empty first page posts nothing, so the list is marked empty before asking; a page with
     * rows clears the mark again.
     */
    private fun refreshList() {
        mPageIndex = PAGE_INDEX
        mViewModel?.isLoadMore?.value = false
        mViewModel?.isEmptyList?.value = true
        mNotificationsList.clear()
        mAdapter?.notifyDataSetChanged()
        getNotificationList()
    }

    private fun getNotificationList() {
        mViewModel?.getNotificationList(
            RequestNotificationListModel(
                fkUser = VKRegApplication.merchantAccountObj?.idUsersMerchant,
                pageIndex = mPageIndex,
                pageSize = PAGE_SIZE,
                type = NOTIFICATION_TYPE
            ), true
        )
    }

    /**
     * The unread count follows the title. Counts above 99 use display_max_total.
     */
    private fun updateTitle() {
        val unread = Constant.numNotificationUnread
        if (unread > 0) {
            val number = if (unread > 99) getString(R.string.display_max_total) else unread.toString()
            setTitle(getString(R.string.notif_title_unread, getString(R.string.title_notification), number))
        } else {
            setTitle(getString(R.string.title_notification))
        }
    }

    private fun showOptionMenu(anchor: View) {
        val popupMenu = PopupMenu(this, anchor)
        popupMenu.menu.add(0, MENU_MARK_ALL, 0, R.string.notif_mark_all_read)
        popupMenu.menu.add(0, MENU_CLEAR_ALL, 1, R.string.notif_clear_all)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                MENU_MARK_ALL -> mViewModel?.markAllNotification(NOTIFICATION_TYPE)
                MENU_CLEAR_ALL -> showDialogClearAllNotifications()
            }
            true
        }
        popupMenu.show()
    }

    /**
     * A tap marks the row read and opens the order it tells of.
     */
    override fun onItemClick(item: NotificationsModel) {
        if (item.isRead == 0) {
            mViewModel?.markANotification(item.id, false)
        }
        val orderNumber = item.data?.orderNumber
        if (!TextUtils.isEmpty(orderNumber)) {
            CommonUtils.openOrderDetailScreen(this, orderNumber)
        }
    }

    fun clearANotification(idNotification: Long) {
        mViewModel?.clearNotification(idNotification)
    }

    /**
     * The swiped row slides back at once; it leaves the list only when the server has cleared it.
     */
    private fun showDialogClearNotification(position: Int) {
        mAdapter?.notifyItemChanged(position)
        val idNotification = mNotificationsList[position].id ?: return
        CommonUtils.showAlertDialog(
            this, getString(R.string.title_notification),
            getString(R.string.notif_clear_one_message),
            getString(R.string.txt_clear), ClearNotificationClickListener(idNotification, this),
            getString(R.string.cancel), ClearNotificationDismissListener
        )
    }

    private fun showDialogClearAllNotifications() {
        CommonUtils.showAlertDialog(
            this, getString(R.string.title_notification),
            getString(R.string.notif_clear_all_message),
            getString(R.string.txt_clear),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                mViewModel?.clearAllNotification(NOTIFICATION_TYPE)
                dialogInterface.dismiss()
            },
            getString(R.string.cancel), ClearAllNotificationsDismissListener
        )
    }

    /**
     * A swipe to the left moves only constr_notification, so constr_delete shows behind it.
     */
    private val mSwipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            showDialogClearNotification(viewHolder.adapterPosition)
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                c, recyclerView, viewHolder.itemView.constr_notification,
                dX, dY, actionState, isCurrentlyActive
            )
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView.constr_notification)
        }
    }

    private class NotificationsAdapter(
        private val notificationsList: ArrayList<NotificationsModel>,
        itemClickListener: BaseAdapter.OnItemClickListener<NotificationsModel>?
    ) : BaseAdapter<NotificationsModel>(itemClickListener) {

        override fun getItemForPosition(position: Int): NotificationsModel = notificationsList[position]

        override fun getItemCount(): Int = notificationsList.size

        override fun getLayoutIdForPosition(position: Int): Int = R.layout.item_notifications_list

        override fun getBindingVariable(): Int = 2
    }

    companion object {
        const val EXTRA_NOTIFICATION_DATA = "extra_notification_data"
        const val NOTIFICATION_TYPE = FCMIntentService.PUSH_TYPE_NEW_ORDER
        private const val MENU_MARK_ALL = 1
        private const val MENU_CLEAR_ALL = 2
    }
}
