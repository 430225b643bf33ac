/*
 * Maps the inflated activity_kelas_armada tree onto the abstract binding's fields through an
 * eight-slot array filled by mapBindings. Slots for included layouts and id-only views are fixed
 * in a static table. The layout has no variables, so a binding pass only clears the dirty mask and
 * runs the nested toolbar and placeholder bindings. invalidateAll, onChangeToolbar and
 * executeBindings share that mask, and each touches it under the instance lock.
 */
package id.elvezo.new_shantika.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityKelasArmadaBindingImpl extends ActivityKelasArmadaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 the shimmer, 2 the toolbar include, 3 the
        // placeholder include, and 4 to 7 the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Index 0 means the toolbar is included directly under the root view; the placeholder at
        // index 1 sits inside the shimmer.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {id.elvezo.new_shantika.R.layout.layout_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"placeholder_info"},
            new int[] {3},
            new int[] {id.elvezo.new_shantika.R.layout.placeholder_info});
        // The slot numbers here must match the bindings[] casts in the private constructor;
        // rv_data at 7 becomes rvData.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.swipe, 4);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.data_search, 5);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.div_kosong, 6);
        sViewsWithIds.put(id.elvezo.new_shantika.R.id.rv_data, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final id.elvezo.new_shantika.databinding.PlaceholderInfoBinding mboundView1;

    public ActivityKelasArmadaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must equal the array size used in IncludedLayouts, or slots 0 to 7 would not
        // all be available.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityKelasArmadaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, for example the SearchView from slot 5 and the
        // SwipeRefreshLayout from slot 4.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (id.elvezo.new_shantika.databinding.LayoutToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag used to locate the root during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (id.elvezo.new_shantika.databinding.PlaceholderInfoBinding) bindings[3];
        // Links the placeholder binding to this one, so requests from the child are routed here.
        setContainedBinding(this.mboundView1);
        this.shimmer.setTag(null);
        setContainedBinding(this.toolbar);
        // Tags the root with this binding so a later lookup by view can return it.
        setRootTag(root);
        // Starts a first pass; without it the nested bindings would not run until something else
        // requested a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 (flag 1, with no variable behind it) forces a pass even though no
                // toolbar change has been seen.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is checked under the lock; the two child checks come after the lock is
            // released.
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
        // No variables exist in this layout, so the value is ignored for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested binding gets the same owner, which keeps the whole tree on one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the toolbar, is observed; unknown ids return false and trigger nothing.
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
                    // Bit 0 is added without clearing bit 1, so both causes stay pending until
                    // executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change that arrives while the children run raises the flag
            // again instead of being lost.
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
