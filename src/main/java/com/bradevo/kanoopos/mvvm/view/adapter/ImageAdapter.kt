/*
 * Shows picked images loaded through GlideLoader; tapping a picture asks the listener to enlarge
 * it, and tapping the delete icon passes the row position to the listener. addItem and
 * deleteImageItem change the backing list and then redraw every row.
 */
package com.bradevo.kanoopos.mvvm.view.adapter

import android.content.Context
import android.view.View
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.ImageModel
import com.bradevo.kanoopos.utility.GlideLoader
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.item_picture_list.view.*

class ImageAdapter(
    val mContext: Context,
    private val itemClickListener: OnPictureOnClickListener,
    val listOfImages: ArrayList<ImageModel> = ArrayList()
) :
    BaseAdapter<ImageModel>(null) {

    interface OnPictureOnClickListener {
        fun zoomOutImage(view: View, realPath: String)
        fun deleteImage(position: Int)
    }

    fun addItem(listOfImages: ImageModel) {
        this.listOfImages.add(listOfImages)
        notifyDataSetChanged()
    }

    // Throws IndexOutOfBoundsException when position is outside the list; the full refresh rebinds
    // rows so their captured delete positions match the shortened list.
    fun deleteImageItem(position: Int) {
        listOfImages.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemForPosition(position: Int): ImageModel =
        listOfImages[position]

    override fun getItemCount(): Int =
        listOfImages.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_picture_list

    override fun getBindingVariable(): Int =
        2

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        GlideLoader.loadView(mContext, item.imageURL, holder.itemView.iv_picture_by_user)
        holder.itemView.iv_picture_by_user.setOnClickListener {
            itemClickListener.zoomOutImage(
                holder.itemView.iv_picture_by_user,
                item.imageURL
            )
        }
        holder.itemView.iv_delete_picture.setOnClickListener {
            // The position is fixed at bind time, so it stays correct only while list changes are
            // followed by notifyDataSetChanged.
            itemClickListener.deleteImage(position)
        }
    }
}
