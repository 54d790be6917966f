/*
 * Generic RecyclerView adapter driven by data binding, plus static binding adapters called from
 * layouts. Each row's layout id doubles as its view type, so onCreateViewHolder inflates whatever
 * getLayoutIdForPosition returned. onBindViewHolder then puts the item into the binding variable
 * named by getBindingVariable. Subclasses supply the item, layout id and variable id for each
 * position. The companion's adapters set text, money, images and typefaces on views, loading the
 * font from the application's assets on every call. They also push item-change notifications into
 * a RecyclerView's adapter from a bound position value.
 */
package com.bradevo.mvvm.view.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bradevo.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText
import com.bradevo.kanoopos.utility.GlideLoader
import com.bradevo.kanoopos.utility.UILImageUtils
import com.bradevo.kanoopos.utility.Utils
import kotlin.jvm.JvmStatic

/**
 * itemClickListener may be null, and then row clicks do nothing; otherwise each click reports the
 * item that was at the row's position when it was last bound.
 */
abstract class BaseAdapter<T>(private val itemClickListener: OnItemClickListener<T>?) :
    RecyclerView.Adapter<BaseAdapter<T>.MyViewHolder>() {

    interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter<T>.MyViewHolder {
        // viewType is the layout resource id from getItemViewType, so it goes straight to inflate;
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseAdapter<T>.MyViewHolder, position: Int) {
        val obj = getItemForPosition(position)
        // The listener is replaced on every bind, so a recycled view reports the item it shows
        // now, not the one it held before.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(obj)
        }
        holder.bind(obj)
    }

    override fun getItemViewType(position: Int): Int {
        // Using the layout id as the view type means rows with the same layout share recycled
        // holders, and holders never move between different layouts.
        return getLayoutIdForPosition(position)
    }

    protected abstract fun getItemForPosition(position: Int): T

    protected abstract fun getLayoutIdForPosition(position: Int): Int

    /**
     * Returns the generated binding variable id (as found in BR) that every row layout must
     * declare for the item; otherwise setVariable returns false and the row stays unbound.
     */
    protected abstract fun getBindingVariable(): Int

    inner class MyViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(obj: T) {
            binding.setVariable(getBindingVariable(), obj)
            // executePendingBindings applies the new item at once instead of on the next frame, so
            // a recycled row is never drawn with the previous item's data.
            binding.executePendingBindings()
        }
    }

    /**
     * Uses the window token of any view attached to the window that holds the keyboard; flag 0
     * asks for the keyboard to be hidden with no extra conditions.
     */
    protected fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The global layout listener stays registered and runs on every layout pass of the view tree,
     * but it clears the view's focus only when the keyboard goes from shown to hidden.
     */
    protected fun clearFocusWhenKeyboardHide(view: View) {
        val parentView = view.rootView
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Remembers the last detected state, so repeated layouts with an unchanged keyboard
            // state return early.
            private var alreadyOpen: Boolean = false
            private val defaultKeyboardHeightDP = 100
            // This is 148 dp on API 21 and later, and 100 dp before.
            private val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= 21) 48 else 0
            private val rect = Rect()

            // The keyboard counts as shown when the visible frame is at least the estimated keyboard height smaller than the root view
            override fun onGlobalLayout() {
                // At a density of 2.0, 148 dp becomes 296 px.
                val keyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), parentView.resources.displayMetrics).toInt()
                parentView.getWindowVisibleDisplayFrame(rect)
                // Example: a 1920 px root with a visible frame from 0 to 1200 gives 720, which is
                // at least 296, so the keyboard counts as shown; a frame reaching 1850 gives 70
                // and counts as hidden.
                val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= keyboardHeight
                if (isShown == alreadyOpen) {
                    return
                }
                alreadyOpen = isShown
                // Only the hide transition acts; when the keyboard appears, just alreadyOpen is
                // updated.
                if (!isShown) view.clearFocus()
            }
        })
    }

    companion object {

        private fun getFont(fontName: String): Typeface {
            // A fontName not present in the assets makes createFromAsset throw, and a new Typeface
            // is built on every call.
            return Typeface.createFromAsset(VKRegApplication.instance.assets, fontName)
        }

        @BindingAdapter("text", "fontName")
        @JvmStatic
        fun setText(view: TextView, text: Any?, fontName: String) {
            // A null value leaves both the text and the typeface unchanged.
            if (text == null) {
                return
            }
            view.text = text.toString()
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("percentText", "fontName")
        @JvmStatic
        fun setDiscountText(view: TextView, discount: Double?, fontName: String) {
            // A null or exactly zero discount leaves the view untouched, so it keeps whatever text
            // it already had.
            if (discount == null || discount.toDouble() == 0.0) {
                return
            }
            view.text = Utils.formatStringRemoveDecimal(Utils.getDouble2DecimalUp(discount.toDouble()))
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("editText", "fontName")
        @JvmStatic
        fun setEditText(view: EditText, editText: Any?, fontName: String) {
            if (editText == null) {
                return
            }
            view.setText(editText.toString())
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("text", "fontName", "stockRemain")
        @JvmStatic
        fun setQuantityEditText(view: CustomQuantityEditText, editText: Any?, fontName: String, stockRemain: Int) {
            if (editText == null) {
                return
            }
            // The stock limit is set before the text, so the view already holds the current limit
            // when its text changes.
            view.setStockRemain(stockRemain)
            view.setText(editText.toString())
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("url")
        @JvmStatic
        fun setImage(view: ImageView, url: String?) {
            GlideLoader.loadView(view.context, url, view)
        }

        @BindingAdapter("url", "roundingRadius")
        @JvmStatic
        fun setImageCircle(view: ImageView, url: String?, roundingRadius: Int) {
            UILImageUtils.loadImage(view, url, 1, 1, roundingRadius, 0, 0, 0, R.drawable.loading_rect_thumb)
        }


        @BindingAdapter("money", "fontName")
        @JvmStatic
        fun setMoney(view: TextView, money: Double, fontName: String) {
            // The amount is always formatted as USD here; setMoneyByCurrency takes the currency as
            // a parameter instead.
            view.text = Utils.exchangeCurrency(money, "USD")
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("money", "quantity", "fontName")
        @JvmStatic
        fun setMoneyQuantity(view: TextView, money: Double, quantity: Int, fontName: String) {
            // The total is computed before formatting; for example, 2.5 with a quantity of 3 is
            // formatted as 7.5.
            view.text = Utils.exchangeCurrency(money * quantity, "USD")
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("money", "currency", "fontName")
        @JvmStatic
        fun setMoneyByCurrency(view: TextView, money: Double, currency: String, fontName: String) {
            view.text = Utils.exchangeCurrency(money, currency)
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("money", "quantity", "currency", "fontName")
        @JvmStatic
        fun setMoneyQuantityByCurrency(view: TextView, money: Double, quantity: Int, currency: String, fontName: String) {
            view.text = Utils.exchangeCurrency(money * quantity, currency)
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("defaultText", "text", "fontName")
        @JvmStatic
        fun setDefaultTextOrText(view: TextView, defaultText: Any, text: Any?, fontName: String) {
            // Falls back to defaultText when text is null or its string form is empty; for
            // example, "" shows defaultText, while 0 shows "0".
            view.text = if (text == null || TextUtils.isEmpty(text.toString())) {
                defaultText.toString()
            } else {
                text.toString()
            }
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("defaultText", "money", "symbol", "fontName")
        @JvmStatic
        fun setTextOrMoney(view: TextView, defaultText: Any, money: Double?, symbol: String, fontName: String) {
            // Only positive amounts show the symbol, a space and the USD-formatted amount; null,
            // zero or negative amounts show defaultText.
            view.text = if (money != null && money.toDouble() > 0.0) {
                symbol + " " + Utils.exchangeCurrency(money.toDouble(), "USD")
            } else {
                defaultText.toString()
            }
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("text", "fontName")
        @JvmStatic
        fun setTextButton(view: Button, text: Any?, fontName: String) {
            // Unlike setText, a null text clears the button label instead of leaving it as it was.
            view.text = text?.toString() ?: ""
            view.typeface = getFont(fontName)
        }

        @BindingAdapter("fontName")
        @JvmStatic
        fun setFont(view: View, fontName: String) {
            // Views that are not TextViews keep their current font.
            if (view is TextView) {
                view.typeface = getFont(fontName)
            }
            if (view is EditText) {
                view.typeface = getFont(fontName)
            }
        }

        @BindingAdapter("itemPositionChange")
        @JvmStatic
        fun <T> setItemPositionChange(view: RecyclerView, itemPositionChange: Int?) {
            // Null means there is no change to report, and -1 asks for a full refresh.
            if (itemPositionChange == null) {
                return
            }
            if (itemPositionChange == -1) {
                view.adapter?.notifyDataSetChanged()
            } else {
                val adapter = view.adapter
                val itemCount = adapter?.itemCount ?: 0
                // Positions at or above itemCount are ignored, and a null adapter counts as zero items.
                if (itemPositionChange < itemCount) {
                    view.adapter?.notifyItemChanged(itemPositionChange)
                }
            }
        }

        @BindingAdapter("adapter", "itemPositionChange")
        @JvmStatic
        fun <T> setAdapterAndItemPositionChange(view: RecyclerView, adapter: BaseAdapter<T>?, itemPositionChange: Int?) {
            // The adapter is attached only when the RecyclerView has none, so a later different
            // adapter value is not installed, while the notifications below still go to the
            // adapter that was passed in.
            if (view.adapter == null) {
                view.adapter = adapter
            }
            if (itemPositionChange == null) {
                return
            }
            if (itemPositionChange == -1) {
                adapter?.notifyDataSetChanged()
            } else {
                // This is the same bounds check as in setItemPositionChange, applied to the passed
                // adapter rather than to view.adapter.
                val itemCount = adapter?.itemCount ?: 0
                if (itemPositionChange < itemCount) {
                    adapter?.notifyItemChanged(itemPositionChange)
                }
            }
        }

        @BindingAdapter("imageBitmap")
        @JvmStatic
        fun setBitmap(image: ImageView, bitmap: Bitmap?) {
            // A null bitmap keeps the current image.
            if (bitmap != null) {
                image.setImageBitmap(bitmap)
            }
        }

        @BindingAdapter("fontName")
        @JvmStatic
        fun setText(view: TextView, fontName: String) {
            // Only the typeface changes; the text stays as set elsewhere.
            view.typeface = getFont(fontName)
        }
    }
}
