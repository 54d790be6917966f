package com.bradevo.kanoopos.mvvm.view.adapter

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.NoteProduct
import com.bradevo.mvvm.view.base.BaseAdapter

/**
 * Read-only notes of a cart line: title and value. Notes left empty are not listed, as they are
 * not sent with the order either.
 */
class NoteAdapter(notes: ArrayList<NoteProduct>) : BaseAdapter<NoteProduct>(null) {

    private val mNoteList: List<NoteProduct> = notes.filter { it.valueAttribute.isNotEmpty() }

    override fun getItemForPosition(position: Int): NoteProduct =
        mNoteList[position]

    override fun getItemCount(): Int =
        mNoteList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_note

    override fun getBindingVariable(): Int =
        2
}
