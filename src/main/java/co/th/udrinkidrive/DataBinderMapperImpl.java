/*
 * Supplies this data binder mapper's dependencies as a one-element list holding the base-adapters
 * mapper from the androidx databinding library.
 */
package co.th.udrinkidrive;

import android.util.SparseIntArray;

import e.l.a;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a {
  static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


  @Override
  public List<a> a() {
    ArrayList<a> result = new ArrayList<a>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
