/*
 * Connects the inflated activity_informasi_armada tree to the abstract binding. A static table
 * maps included layouts and id-only views to slots in a nine-entry array, and the constructor
 * reads those slots into the typed fields. With no layout variables, a binding pass only forwards
 * to the two nested bindings, toolbar and placeholder. A 64-bit dirty mask tracks pending work:
 * invalidateAll sets bit 1, a toolbar change sets bit 0, and executeBindings clears the mask
 * before running the children. Every access to the mask happens under the instance lock.
 */
package id.elvezo.new_shantika.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityInformasiArmadaBindingImpl extends ActivityInformasiArmadaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root LinearLayout, 1 the shimmer, 2 and 3 the two included
        // bindings, and 4 to 8 the id-only views registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The toolbar include sits in the view at slot 0 and its binding lands in slot 2; the
        // placeholder include sits in the view at slot 1 and lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {id.elvezo.new_shantika.R.layout.layout_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"placeholder_info"},
            new int[] {3},
            new int[] {id.elvezo.new_shantika.R.layout.placeholder_info});
        // Views that have an id but no expressions are found by id and stored at these indexes;
        // any change here must keep the casts in the private constructor in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.swipe, 4);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.data_search, 5);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.iv_filter, 6);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.div_kosong, 7);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.rv_armada, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final id.elvezo.new_shantika.databinding.PlaceholderInfoBinding mboundView1;

    public ActivityInformasiArmadaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 9-entry array by tag and id, for
        // example the view with R.id.rv_armada into slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInformasiArmadaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the slots in constructor-argument order, not slot order: slot 5 is the
        // SearchView and slot 1 is the shimmer.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (id.elvezo.new_shantika.databinding.LayoutToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker tags that mapBindings relied on leaves the tags of the root and
        // shimmer free for app use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (id.elvezo.new_shantika.databinding.PlaceholderInfoBinding) bindings[3];
        // Registers the placeholder binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.mboundView1);
        this.shimmer.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so later lookups by view find this object.
        setRootTag(root);
        // Marks everything dirty so that the first frame runs executeBindings, which also reaches
        // both nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, flag 1, which has no variable
                // behind it; the children are invalidated before one rebind is requested.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if its own mask is non-zero or either child has work;
            // the children are checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is accepted and its value dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets both nested bindings observe lifecycle-aware data under the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id returns false, so no rebind is scheduled for
        // it.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((id.elvezo.new_shantika.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(id.elvezo.new_shantika.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending bit 1, and returning true makes the caller schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change that arrives during the
            // pass sets it again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
