/*
 * Base binding for one row in the change-guide list. It exposes the add-friend and switch buttons
 * and the recent and recommend tags, and it holds three bindable inputs: the isChatting flag, a
 * PeopleRelationshipVM and the BLSCloudContact being shown. Subclasses implement the setters to
 * store a value and schedule a rebind, and the getters return the last stored value or null. The
 * static inflate and bind overloads create or attach an instance for this layout.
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
import com.bl.function.user.contacts.vm.PeopleRelationshipVM;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

/**
 * One shop guide in the switch-guide sheet: avatar, name and shop, with add-friend and switch
 * actions, a "chatting" mark for the current guide and recommend/recent tags.
 */
public abstract class CsLayoutChangeGuideItemBinding extends ViewDataBinding {
  /**
   * The subclass shows this button only while the relationship field holds a value other than 1 or
   * 3.
   */
  @NonNull
  public final TextView addFriendBtn;

  /**
   * The subclass hides this button while isChatting is true and shows it otherwise.
   */
  @NonNull
  public final TextView changeGuideBtn;

  /**
   * The recent and recommend tags are found by id only; no binding expression touches them, so
   * their visibility is left to the code that uses this row.
   */
  @NonNull
  public final TextView recentTag;

  @NonNull
  public final TextView recommendTag;

  /**
   * A null value is treated as false when the views are bound.
   */
  @Bindable
  protected Boolean mIsChatting;

  /**
   * The subclass watches this model's relationship field, so a later change to that field updates
   * the add-friend button without calling a setter again.
   */
  @Bindable
  protected PeopleRelationshipVM mRelationshipVM;

  /**
   * Avatar, name and shop name come from this contact only when its role info is an employee role.
   */
  @Bindable
  protected BLSCloudContact mContactInfo;

  protected CsLayoutChangeGuideItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView addFriendBtn,
      TextView changeGuideBtn,
      TextView recentTag,
      TextView recommendTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendBtn = addFriendBtn;
    this.changeGuideBtn = changeGuideBtn;
    this.recentTag = recentTag;
    this.recommendTag = recommendTag;
  }

  /**
   * Implementations set a dirty bit, notify observers and schedule a rebind.
   */
  public abstract void setIsChatting(@Nullable Boolean isChatting);

  @Nullable
  public Boolean getIsChatting() {
    return mIsChatting;
  }

  public abstract void setRelationshipVM(@Nullable PeopleRelationshipVM relationshipVM);

  @Nullable
  public PeopleRelationshipVM getRelationshipVM() {
    return mRelationshipVM;
  }

  public abstract void setContactInfo(@Nullable BLSCloudContact contactInfo);

  @Nullable
  public BLSCloudContact getContactInfo() {
    return mContactInfo;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static CsLayoutChangeGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutChangeGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutChangeGuideItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_change_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutChangeGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller has to add the root view.
   */
  @NonNull
  public static CsLayoutChangeGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutChangeGuideItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_change_guide_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static CsLayoutChangeGuideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutChangeGuideItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutChangeGuideItemBinding)bind(component, view, R.layout.cs_layout_change_guide_item);
  }
}
