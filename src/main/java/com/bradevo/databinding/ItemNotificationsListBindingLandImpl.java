/*
 * Binds a NotificationsModel to the notification list item by filling the content, date and title
 * text views and choosing the title colour and an unread background from the model's read flag.
 * The constructor locates nine views and calls invalidateAll; setModel and invalidateAll only set
 * bits in mDirtyFlags and request a rebind, which later runs executeBindings. That method takes
 * and clears the bits under the object's lock and applies all view updates together when either
 * bit is set. The model is read directly rather than observed, so changes inside a model already
 * set show only after setModel or invalidateAll runs again.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ItemNotificationsListBindingLandImpl extends ItemNotificationsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go to slots 5 to 8; slots 0 to 4 come from tags placed in the layout, and
     * those views have their tag cleared in the constructor.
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

    public ItemNotificationsListBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9-slot array holds root at 0, unread background at 1, title at 2, content at 3, date
        // at 4, then the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNotificationsListBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Removes the binding tag now that the view has been located, leaving the tag free.
        this.rootLayout.setTag(null);
        this.unreadBackground = (android.view.View) bindings[1];
        this.unreadBackground.setTag(null);
        this.tvContentNotification.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitleNotification.setTag(null);
        // Stores this binding on the root view so a later bind on that view can reuse it.
        setRootTag(root);
        // Forces a first full pass, so views are set even with no model: null texts and the unread
        // colours, because a missing isRead counts as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: the full-refresh bit 0x2 already covers a pending model bit
                // 0x1, since executeBindings treats them alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after setModel or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the one setModel reports through notifyPropertyChanged, is accepted; other
        // ids return false and store nothing.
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
            // Bit 0x1 records the model change before listeners hear of property 2 and a rebind is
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
            // The snapshot and reset happen in one locked step, so a setModel arriving during this
            // pass leaves a new bit set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContent = null;
        com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel model = mModel;
        java.lang.String modelCreateDate = null;
        java.lang.String modelTitle = null;
        java.lang.Integer modelIsRead = null;
        int colorChooseTextTitle = 0;
        int colorChooseUnreadNotificationBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay null; the null isRead then selects the
                // unread look.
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


                // Example: isRead 0 or null gives the toolbar title colour and the unread
                // background; any other value, such as 1, gives the summary-text colour and a
                // white background. Colours are resolved through each target view's resources.
                colorChooseTextTitle = getColorFromResource(tvTitleNotification, modelIsReadFalse ? R.color.color_title_main_home_toolbar : R.color.color_summary_text);

                colorChooseUnreadNotificationBackground = getColorFromResource(unreadBackground, modelIsReadFalse ? R.color.color_unread_notification : R.color.white);
        }
        // Uses the same 0x3 test as the computing block, so only freshly computed colours and
        // texts are applied.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.unreadBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(colorChooseUnreadNotificationBackground));
            // Content and date are set with the medium font asset path, the title with the
            // semibold one, all through BaseAdapter.setText.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvContentNotification, modelContent, "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvDate, modelCreateDate, "fonts/gilroy_medium.ttf");
            ((android.widget.TextView) this.tvTitleNotification).setTextColor(colorChooseTextTitle);
            // The title field is declared as View, so this cast to TextView requires a text view
            // at that slot in the layout, or it throws ClassCastException.
            com.bradevo.mvvm.view.base.BaseAdapter.setText((android.widget.TextView) this.tvTitleNotification, modelTitle, "fonts/gilroy_semibold.ttf");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
