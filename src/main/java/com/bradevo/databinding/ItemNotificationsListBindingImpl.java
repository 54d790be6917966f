/*
 * Binds a NotificationsModel to the notification list item: the constructor locates nine views,
 * and executeBindings puts content, date and title into their text views with a font asset path,
 * colouring the title and an unread background by read state. setModel and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. The rebind then runs executeBindings, which takes and
 * clears those bits under the object's lock and applies every view update when either bit is set.
 * The model's fields are read once per pass and not observed, so a change inside a model already
 * set appears only after setModel or invalidateAll is called again.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ItemNotificationsListBindingImpl extends ItemNotificationsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 8 of the bindings array; slots 0 to 4 are found through tags the
     * layout puts on views, which is why those views get setTag(null) below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constr_delete, 5);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.constr_notification, 6);
        sViewsWithIds.put(R.id.constr_notification_content, 7);
        sViewsWithIds.put(R.id.view_bottom_line, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View unreadBackground;

    public ItemNotificationsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots: 0 root, 1 unread background, 2 title, 3 content, 4 date, and
        // the id-mapped views at 5 to 8; the private constructor hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNotificationsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (me.grantland.widget.AutofitTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag so the view's tag is free once the view has been found.
        this.rootLayout.setTag(null);
        this.unreadBackground = (android.view.View) bindings[1];
        this.unreadBackground.setTag(null);
        this.tvContentNotification.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitleNotification.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills all views even if no model is ever
        // set; a null model then gives the unread colours and null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 is a full refresh, and a pending 0x1 is covered
                // by it because both take the same path through executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setModel or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same id that setModel passes to notifyPropertyChanged; any other id stores
        // nothing and returns false.
        if (2 == variableId) {
            setModel((com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change; property 2 listeners are notified before the rebind is
            // requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setModel arriving after
            // this point sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContent = null;
        com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel model = mModel;
        java.lang.String modelCreateDate = null;
        java.lang.String modelTitle = null;
        java.lang.Integer modelIsRead = null;
        int colorChooseUnreadNotificationBackground = 0;
        int colorChooseTextTitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every value null, so the texts are null and modelIsRead
                // stays null, which reads as unread.
                if (model != null) {
                    // read model.createDate
                    modelCreateDate = model.getCreateDate();
                    // read model.content
                    modelContent = model.getContent();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.isRead
                    modelIsRead = model.isRead();
                }
            // unread when isRead is 0 or missing
            boolean modelIsReadFalse = androidx.databinding.ViewDataBinding.safeUnbox(modelIsRead) == 0;


            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsReadFalse) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: isRead 1 gives a white background and the summary-text title colour;
                // isRead 0 or null gives the unread colour and the toolbar title colour. Each
                // colour is resolved through the given view's resources.
                colorChooseUnreadNotificationBackground = getColorFromResource(unreadBackground, modelIsReadFalse ? R.color.color_unread_notification : R.color.white);

                colorChooseTextTitle = getColorFromResource(tvTitleNotification, modelIsReadFalse ? R.color.color_title_main_home_toolbar : R.color.color_summary_text);
        }
        // Same 0x3 mask as the block above, so the colours applied here are always ones just
        // computed there.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.unreadBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(colorChooseUnreadNotificationBackground));
            // BaseAdapter.setText gets the text plus a font asset path: the medium asset for
            // content and date, the semibold one for the title.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvContentNotification, modelContent, "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvDate, modelCreateDate, "fonts/gilroy_medium.ttf");
            ((me.grantland.widget.AutofitTextView) this.tvTitleNotification).setTextColor(colorChooseTextTitle);
            // The cast to AutofitTextView requires the title view in this layout to be one, or
            // this line throws ClassCastException.
            com.bradevo.mvvm.view.base.BaseAdapter.setText((me.grantland.widget.AutofitTextView) this.tvTitleNotification, modelTitle, "fonts/gilroy_semibold.ttf");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
