package com.bradevo.kanoopos.mvvm.view.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.NoteProduct
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.item_note_product_detail.view.*

/**
 * One editable row per note of the product. What is typed is written into the note's
 * valueAttribute at once, so the value is kept even when add is tapped while the field still
 * has focus.
 */
class NoteOptionProductDetailAdapter(
    private var mNoteList: ArrayList<NoteProduct>,
    private val listener: ClearFocusWhenKeyboardHideListener
) : BaseAdapter<NoteProduct>(null) {

    override fun getItemForPosition(position: Int): NoteProduct =
        mNoteList[position]

    override fun getItemCount(): Int =
        mNoteList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_note_product_detail

    override fun getBindingVariable(): Int =
        2

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The watcher of the note this row showed before is removed first, so the binding's
        // setText below does not write into that note.
        (holder.itemView.edt_note_value.tag as? TextWatcher)?.let {
            holder.itemView.edt_note_value.removeTextChangedListener(it)
        }
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                item.valueAttribute = s.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        holder.itemView.edt_note_value.addTextChangedListener(watcher)
        holder.itemView.edt_note_value.tag = watcher
        listener.clearFocusWhenKeyBoardHide(holder.itemView.edt_note_value)
    }

    /**
     * The host clears the field's focus once the soft keyboard is hidden.
     */
    interface ClearFocusWhenKeyboardHideListener {
        fun clearFocusWhenKeyBoardHide(view: View)
    }
}
