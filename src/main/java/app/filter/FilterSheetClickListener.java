/*
 * Handles clicks on the filter bottom sheet in one of two ways, chosen by mode. Mode 0 flips the
 * INCOMPLETE filter in the sheet's selectedFilters list and syncs its checkbox with that list. Any
 * other mode turns each selected filter into its star value and posts the values to the parent
 * fragment under a result key. It then dismisses the sheet.
 */
package app.filter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentKt;

import java.util.ArrayList;

/// FilterSheetClickListener
/// 
/// 이 클래스는 필터 시트의 클릭 이벤트를 처리하는 리스너입니다.
public final class FilterSheetClickListener implements View.OnClickListener{
    public final int mode;
    public final SubThemeFilterListFragment sheet;

    // mode 0: 미완료 필터 전환, 그 외: 선택한 필터를 부모에 전달하고 닫음
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                StarFilter filter = StarFilter.INCOMPLETE;
                sheet.toggleFilter(filter);
                // The checkbox reads its state back from selectedFilters after the toggle, so it
                // shows what the list actually holds rather than assuming toggleFilter flipped it.
                sheet.getBinding().filterIncompleteCheck.setChecked(sheet.selectedFilters.contains(filter));
                return;
            }
            default: {
                ArrayList<StarFilter> selected = sheet.selectedFilters;
                ArrayList<Integer> codes = new ArrayList<>(selected.size());
                for (StarFilter filter : selected) {
                    codes.add(Integer.valueOf(filter.getStarValue()));
                }
                // putIntegerArrayList takes an ArrayList, so the codes are copied into one. An
                // empty selection still sends an empty list. Two selected filters give two codes,
                // in the sheet's order.
                ArrayList<Integer> result = new ArrayList<>(codes);
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("args_key_filter_list", result);
                Fragment parentFragment = sheet.getParentFragment();
                // Without a parent fragment no result is posted, but the sheet is still dismissed
                // below.
                if (parentFragment != null) {
                    FragmentKt.setFragmentResult(parentFragment, "result_key_filter_list", bundle);
                }
                sheet.dismiss();
                return;
            }
        }
    }

    public FilterSheetClickListener(SubThemeFilterListFragment sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }
}
