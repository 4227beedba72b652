/*
 * Turns the profile-board layout into a typed object. Every static inflate and bind overload ends
 * in DataBindingUtil with R.layout.cs_layout_employee_board, and the result carries the four views
 * that have ids plus the nullable role variable. Callers use the buttons and tag view directly and
 * send data in through setEmployeeRole, whose concrete body decides when the views refresh.
 * getEmployeeRole only returns the last value stored.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.widget.commonWidget.CommonBlackButton;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

/**
 * Profile board of a shop guide: avatar, name with guide tag, shop, introduction and the relation
 * buttons the fragment drives.
 */
public abstract class CsLayoutEmployeeBoardBinding extends ViewDataBinding {
  /**
   * View fields are final and set once in the constructor, so they point at the same views for the
   * whole life of the binding.
   */
  @NonNull
  public final CommonBlackButton userBoardBlackBtn;

  @NonNull
  public final TextView userBoardLeftButton;

  @NonNull
  public final TextView userBoardRightButton;

  @NonNull
  public final TextView userTagTv;

  @Bindable
  protected BLSCloudEmployeeRole mEmployeeRole;

  protected CsLayoutEmployeeBoardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CommonBlackButton userBoardBlackBtn,
      TextView userBoardLeftButton,
      TextView userBoardRightButton,
      TextView userTagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userBoardBlackBtn = userBoardBlackBtn;
    this.userBoardLeftButton = userBoardLeftButton;
    this.userBoardRightButton = userBoardRightButton;
    this.userTagTv = userTagTv;
  }

  /**
   * The concrete setter stores the role and marks it for rebinding; null is accepted and leads to
   * every bound text being set to null.
   */
  public abstract void setEmployeeRole(@Nullable BLSCloudEmployeeRole employeeRole);

  @Nullable
  public BLSCloudEmployeeRole getEmployeeRole() {
    return mEmployeeRole;
  }

  /**
   * Without a component argument the default DataBindingComponent is used; the cast holds because
   * this layout id maps to this binding type.
   */
  @NonNull
  public static CsLayoutEmployeeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutEmployeeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutEmployeeBoardBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_employee_board, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutEmployeeBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: the parent is null and attachToRoot is false, so the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static CsLayoutEmployeeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutEmployeeBoardBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_employee_board, null, false, component);
  }

  public static CsLayoutEmployeeBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static CsLayoutEmployeeBoardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutEmployeeBoardBinding)bind(component, view, R.layout.cs_layout_employee_board);
  }
}
