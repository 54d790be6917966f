/*
 * Binds a TerminalInfoViewModel's terminal LiveData to five text views and shows "N/A" for any
 * field that is null. setViewModel stores the view model, and the LiveData is watched through
 * observation slot 0. Each kind of change ORs its own bit into mDirtyFlags (0x1 new LiveData
 * value, 0x2 view model replaced, 0x4 full invalidate) and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, re-reads the view model, re-registers the LiveData
 * and writes all five texts. Every read and write of the flag field happens inside
 * synchronized(this), so a setter and a binding pass cannot lose each other's bits.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.mvvm.repository.model.TerminalModel;
import com.bradevo.kanoopos.mvvm.viewmodel.TerminalInfoViewModel;

import me.grantland.widget.AutofitTextView;

public class TerminalInfoActivityBindingImpl extends TerminalInfoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views found by id rather than by binding tag get fixed slots 6 to 13 of the 14-entry
        // bindings array. Slots 0 to 5 are filled from the tagged views: the root and the five
        // text fields that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_merchant_name, 6);
        sViewsWithIds.put(R.id.view_terminal, 7);
        sViewsWithIds.put(R.id.view_terminal_id, 8);
        sViewsWithIds.put(R.id.view_phone, 9);
        sViewsWithIds.put(R.id.view_address, 10);
        sViewsWithIds.put(com.bradevo.R.id.view_version, 11);
        sViewsWithIds.put(R.id.tv_version, 12);
        sViewsWithIds.put(R.id.tv_deregister_terminal, 13);
    }

    // Dirty Notifier
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root's hierarchy and fills a 14-slot array (indices 0 to 13), which
     * the private constructor then casts into the base class fields.
     */
    public TerminalInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TerminalInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the terminal LiveData in
        // slot 0. Each array index must hold the type it is cast to, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (AutofitTextView) bindings[5]
            , (TextView) bindings[13]
            , (AutofitTextView) bindings[1]
            , (AutofitTextView) bindings[4]
            , (AutofitTextView) bindings[3]
            , (AutofitTextView) bindings[2]
            , (AutofitTextView) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            );
        // Clears the tags that marked these views for binding, now that they are held in fields.
        this.rootView.setTag(null);
        this.tvAddress.setTag(null);
        this.tvMerchantName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvTerminalId.setTag(null);
        this.tvTerminalName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // mDirtyFlags starts at -1 (every bit set), and invalidateAll replaces that with 0x4 and
        // schedules the first pass. The texts are therefore filled once even if no view model has
        // been set yet, and in that case all five show "N/A".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 or 0x2 bit is dropped. That
                // loses nothing, because 0x4 alone already passes every (dirtyFlags & 0x7) test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. executeBindings resets the field to 0 when
            // it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so the caller can tell the variable was not
        // handled here. A non-null object of another type passed for id 1 makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((TerminalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TerminalInfoViewModel ViewModel) {
        // The reference is written outside the lock. executeBindings copies it into a local once,
        // so a single pass works with one view model even if this setter runs again during that
        // pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced, which makes the next pass redo the
            // LiveData registration.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property id 1 (viewModel) changed, then schedules
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and it is registered in executeBindings. Any other
        // slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTerminal((MutableLiveData<TerminalModel>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-value change, which is what a new LiveData value produces. Any other
     * field id returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelTerminal(MutableLiveData<TerminalModel> ViewModelTerminal, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a change that lands during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTerminalTerminalId = null;
        boolean viewModelTerminalTerminalIdJavaLangStringNull = false;
        TerminalInfoViewModel viewModel = mViewModel;
        boolean viewModelTerminalBusinessLocationAddressJavaLangStringNull = false;
        String viewModelTerminalPhoneNumber = null;
        String viewModelTerminalTerminalName = null;
        String viewModelTerminalMerchantName = null;
        boolean viewModelTerminalTerminalNameJavaLangStringNull = false;
        boolean viewModelTerminalMerchantNameJavaLangStringNull = false;
        String viewModelTerminalPhoneNumberJavaLangStringNullViewModelTerminalPhoneNumber = null;
        MutableLiveData<TerminalModel> viewModelTerminal = null;
        boolean viewModelTerminalPhoneNumberJavaLangStringNull = false;
        TerminalModel viewModelTerminalValue = null;
        String viewModelTerminalTerminalIdJavaLangStringNullViewModelTerminalTerminalId = null;
        String viewModelTerminalTerminalNameJavaLangStringNullViewModelTerminalTerminalName = null;
        String viewModelTerminalBusinessLocationAddressJavaLangStringNullViewModelTerminalBusinessLocationAddress = null;
        String viewModelTerminalBusinessLocationAddress = null;

        // Bits 0x1, 0x2 and 0x4 each need the full re-read, so one mask covers all three. With
        // none of them set, the method reads and writes nothing.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.terminal
                    viewModelTerminal = viewModel.getTerminal();
                }
                // This runs even when viewModelTerminal is null, so slot 0 always follows whatever
                // LiveData the current view model exposes, including none.
                updateLiveDataRegistration(0, viewModelTerminal);

                // A null view model, a null LiveData or a null value each leave all five strings
                // null, and every one of them then becomes "N/A" below.
                if (viewModelTerminal != null) {
                    // read viewModel.terminal.getValue()
                    viewModelTerminalValue = viewModelTerminal.getValue();
                }

                    if(viewModelTerminalValue != null) {
                        // read viewModel.terminal.getValue().getTerminalId()
                        viewModelTerminalTerminalId = viewModelTerminalValue.getTerminalId();
                        // read viewModel.terminal.getValue().getBusinessLocationAddress()
                        viewModelTerminalBusinessLocationAddress = viewModelTerminalValue.getBusinessLocationAddress();
                        // read viewModel.terminal.getValue().getTerminalName()
                        viewModelTerminalTerminalName = viewModelTerminalValue.getTerminalName();
                        // read viewModel.terminal.getValue().getMerchantName()
                        viewModelTerminalMerchantName = viewModelTerminalValue.getMerchantName();
                        // read viewModel.terminal.getValue().getPhoneNumber()
                        viewModelTerminalPhoneNumber = viewModelTerminalValue.getPhoneNumber();
                    }


                        // read (viewModel.terminal.getValue().getTerminalId()) == (null)
                        viewModelTerminalTerminalIdJavaLangStringNull = (viewModelTerminalTerminalId) == (null);
                        // read (viewModel.terminal.getValue().getBusinessLocationAddress()) == (null)
                        viewModelTerminalBusinessLocationAddressJavaLangStringNull = (viewModelTerminalBusinessLocationAddress) == (null);
                        // read (viewModel.terminal.getValue().getTerminalName()) == (null)
                        viewModelTerminalTerminalNameJavaLangStringNull = (viewModelTerminalTerminalName) == (null);
                        // read (viewModel.terminal.getValue().getMerchantName()) == (null)
                        viewModelTerminalMerchantNameJavaLangStringNull = (viewModelTerminalMerchantName) == (null);
                        // read (viewModel.terminal.getValue().getPhoneNumber()) == (null)
                        viewModelTerminalPhoneNumberJavaLangStringNull = (viewModelTerminalPhoneNumber) == (null);
                    // These higher bits record, for each field, which branch applies: for example,
                    // a null terminal id sets 0x40 and a present one sets 0x20. They exist only in
                    // the local copy and never reach mDirtyFlags.
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelTerminalTerminalIdJavaLangStringNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelTerminalBusinessLocationAddressJavaLangStringNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelTerminalTerminalNameJavaLangStringNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelTerminalMerchantNameJavaLangStringNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelTerminalPhoneNumberJavaLangStringNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
        }

        // A null field becomes the literal "N/A", while an empty string is not null and is shown
        // as it is. For example, id "T01" with a null phone gives tvTerminalId "T01" and tvPhone
        // "N/A". The merchant name overwrites its own raw variable with the display value, and the
        // setText call below reads that variable.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModelTerminalPhoneNumberJavaLangStringNull ? "N/A" : viewModelTerminalPhoneNumber
                    viewModelTerminalPhoneNumberJavaLangStringNullViewModelTerminalPhoneNumber = ((viewModelTerminalPhoneNumberJavaLangStringNull) ? ("N/A") : (viewModelTerminalPhoneNumber));
                    // read viewModelTerminalTerminalIdJavaLangStringNull ? "N/A" : viewModelTerminalTerminalId
                    viewModelTerminalTerminalIdJavaLangStringNullViewModelTerminalTerminalId = ((viewModelTerminalTerminalIdJavaLangStringNull) ? ("N/A") : (viewModelTerminalTerminalId));
                    // read viewModelTerminalMerchantNameJavaLangStringNull ? "N/A" : viewModelTerminalMerchantName
                    viewModelTerminalMerchantName = ((viewModelTerminalMerchantNameJavaLangStringNull) ? ("N/A") : (viewModelTerminalMerchantName));
                    // read viewModelTerminalTerminalNameJavaLangStringNull ? "N/A" : viewModelTerminalTerminalName
                    viewModelTerminalTerminalNameJavaLangStringNullViewModelTerminalTerminalName = ((viewModelTerminalTerminalNameJavaLangStringNull) ? ("N/A") : (viewModelTerminalTerminalName));
                    // read viewModelTerminalBusinessLocationAddressJavaLangStringNull ? "N/A" : viewModelTerminalBusinessLocationAddress
                    viewModelTerminalBusinessLocationAddressJavaLangStringNullViewModelTerminalBusinessLocationAddress = ((viewModelTerminalBusinessLocationAddressJavaLangStringNull) ? ("N/A") : (viewModelTerminalBusinessLocationAddress));
        }
        // All five texts are written together on any pass with a dirty bit, even if only one field
        // changed.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvAddress, viewModelTerminalBusinessLocationAddressJavaLangStringNullViewModelTerminalBusinessLocationAddress);
            TextViewBindingAdapter.setText(this.tvMerchantName, viewModelTerminalMerchantName);
            TextViewBindingAdapter.setText(this.tvPhone, viewModelTerminalPhoneNumberJavaLangStringNullViewModelTerminalPhoneNumber);
            TextViewBindingAdapter.setText(this.tvTerminalId, viewModelTerminalTerminalIdJavaLangStringNullViewModelTerminalTerminalId);
            TextViewBindingAdapter.setText(this.tvTerminalName, viewModelTerminalTerminalNameJavaLangStringNullViewModelTerminalTerminalName);
        }
    }
}
