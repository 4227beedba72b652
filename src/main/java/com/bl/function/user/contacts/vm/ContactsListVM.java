/*
 * Backs the contacts list screen by fetching the user's friends and turning them into rows for the
 * bound list. The friend groups are flattened into contacts and sorted by the pinyin of each
 * display name. A letter header is inserted before each run of one letter, and a count footer is
 * added at the end. The rows go into listData and the header letters into letters. A second
 * request may then put an applications row at the top. setListeners wires the side index bar to
 * letter, isShowTvLetter and scrolling, jumping to the first row whose letter matches.
 */
package com.bl.function.user.contacts.vm;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.databinding.CsActivityContactsListBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.adapter.MultiItemRVAdapter;
import com.bl.function.user.contacts.binding.CommonClickBinding;
import com.bl.function.user.contacts.model.ContactEntity;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.ChineseToEnglish;
import com.bl.widget.OnLettersSlideViewTouchListener;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContactGroup;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsListVM extends BaseVM {

    //侧边字典栏按下时设为true
    public ObservableBoolean isShowTvLetter = new ObservableBoolean(false);
    //当前点击的字母
    public ObservableField<String> letter = new ObservableField<>();
    //所有数据
    public ObservableList<ContactEntity> listData = new ObservableArrayList<>();
    //所有字典索引字母
    public ObservableList<String> letters = new ObservableArrayList<>();

    /**
     * Typed view of the binding passed to the constructor; the title bar, side index bar and
     * recycler view are all reached through it.
     */
    private CsActivityContactsListBinding binding;

    public ContactsListVM(AppCompatActivity activity, ViewDataBinding binding) {
        super(activity, binding);
        this.activity = activity;
        // The cast requires the caller to pass the binding of the contacts list layout; any other
        // binding type throws ClassCastException here.
        this.binding = (CsActivityContactsListBinding) binding;
    }

    /**
     * 设置标题栏点击事件
     */
    public void setTitle() {
        binding.title.setTitle(new CommonClickBinding(activity));
    }

    /**
     * 设置侧边字典栏触摸事件
     */
    public void setListeners() {
        binding.slideView.setOnQuickSideBarTouchListener(new OnLettersSlideViewTouchListener() {
            @Override
            public void onLetterChanged(String llLetter, int llPosition, int position) {
                // Publishes the touched letter for the floating letter view before scrolling.
                letter.set(llLetter);
                int targetPosition = getPositionAsLetter(llLetter);
                LinearLayoutManager manager = ((LinearLayoutManager)
                        binding.rv.getLayoutManager());
                // Offset 0 puts the matched row at the very top; the recycler view must use a
                // LinearLayoutManager or the cast above throws.
                manager.scrollToPositionWithOffset(targetPosition, 0);
            }

            @Override
            public void onLetterTouching(boolean isTouching) {
                // True while a finger is on the index bar and false on release, so the large
                // letter shows only during the touch.
                isShowTvLetter.set(isTouching);
            }
        });
    }

    /**
     * 当点击字典栏是应跳转到相应的item
     */
    private int getPositionAsLetter(String llLetter) {
        MultiItemRVAdapter adapter = (MultiItemRVAdapter)
                binding.rv.getAdapter();
        // Scans the adapter's rows in order and returns the first whose letter matches ignoring
        // case; since each header precedes its contacts, this is normally the header. Example:
        // rows [A header, Ann, B header, Bob] and letter b give 2.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ContactEntity entity = (ContactEntity) adapter.getData().get(i);
            if (llLetter.equalsIgnoreCase(entity.getLetter())) {
                return i;
            }
        }
        // A letter with no matching row falls back to the top of the list.
        return 0;
    }

    /**
     * 获取联系人列表数据
     */
    public void getData() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        // With no signed-in user nothing is requested and no loading indicator is shown.
        if (user != null) {
            executeGetData(user);
        }
    }

    private void executeGetData(BLSMember user) {
        showLoading();
        CloudMemberContext
                .getInstance().queryFriendList(user)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // Steps run in this order (flatten groups, build sorted rows with headers,
                        // then append the footer) so the footer counts only the final contact
                        // rows.
                        List<ContactEntity> resultList = addLetterSections(handleToGetFriendListData(o));
                        addItemBottomToShowFriendCount(resultList);
                        // listData is cleared and refilled in place rather than replaced, so views
                        // bound to this list receive the change.
                        listData.clear();
                        listData.addAll(resultList);
                        setSlideViewLettersData(resultList);
                        // Returning the second query's promise chains it, so the next then
                        // receives the pending-applications page, not the friend list.
                        return CloudMemberContext.getInstance().queryApplyFriendList(user);
                    }
                })
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // Loading is cancelled only here or in except, so the indicator stays up
                        // across both requests.
                        cancelLoading();
                        if (o instanceof BLSPage) {
                            List<BLSBaseModel> list = ((BLSPage) o).getRows();
                            // A result that is not a page leaves the list without an applications
                            // row.
                            addApplyingContact(getFirstOfApplyFriendList(list));
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        cancelLoading();
                        // A failed request lands here; the result is cast to Exception and handed
                        // on so a login redirect can happen when needed.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) o, activity);
                        return null;
                    }
                });
    }

    /**
     * 处理好友列表集合数据
     */
    private List<BLSCloudContact> handleToGetFriendListData(Object data) {
        try {
            // A cast failure or missing rows, including any row that is not a contact group, turns
            // the whole result into an empty list rather than a partial one.
            BLSPage result = (BLSPage) data;
            List<BLSBaseModel> models = result.getRows();
            List<BLSCloudContact> resultList = new ArrayList<>();
            for (BLSBaseModel model : models) {
                BLSCloudContactGroup contactGroup = (BLSCloudContactGroup) model;
                resultList.addAll(contactGroup.getContactInfoList());
            }
            return resultList;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * 按拼音排序并添加字母索引条目（type=1）
     */
    private List<ContactEntity> addLetterSections(List<BLSCloudContact> resultList) {
        try {
            List<ContactEntity> tempEntities = new ArrayList<>();
            String name;
            for (BLSCloudContact cloudContact : resultList) {
                // Role type 0 uses the member's nickname; any other role type is cast to an
                // employee role and uses its shop name, and a failed cast empties the whole list.
                if (cloudContact.getRoleInfo().getRoleType() == 0) {
                    name = cloudContact.getMemberInfo().getNickName();
                } else {
                    name = ((BLSCloudEmployeeRole) cloudContact.getRoleInfo()).getShop().getName();
                }
                // Contacts without a display name are dropped, so they get neither a row nor a
                // place in the count.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Type 0 marks an ordinary contact row; the pinyin of the name is the sort key.
                tempEntities.add(new ContactEntity(cloudContact, 0,
                        ChineseToEnglish.getPingYin(name)));
            }
            //A-Z排序
            Collections.sort(tempEntities, new Comparator<ContactEntity>() {
                @Override
                public int compare(ContactEntity lhs, ContactEntity rhs) {
                    // Plain String comparison, so the order is by character code of the pinyin and
                    // is case-sensitive.
                    return lhs.getPinyin().compareTo(rhs.getPinyin());
                }
            });

            //添加字典表字母
            List<String> strings = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            // Records each distinct letter and the index of its first contact in the sorted list;
            // strings.contains keeps one entry per letter.
            for (int i = 0; i < tempEntities.size(); i++) {
                ContactEntity person = tempEntities.get(i);
                if (!strings.contains(person.getLetter())) {
                    strings.add(person.getLetter());
                    positions.add(i);//保持字母字典位置
                }
            }
            // Headers are inserted from the last letter backward so that each insertion never
            // shifts the positions still waiting before it. Example: sorted letters A, A, B give
            // positions [0, 2]; B's header goes in at 2, then A's at 0, yielding [A header, A, A,
            // B header, B].
            for (int i = strings.size() - 1; i >= 0; i--) {
                ContactEntity contactEntity = new ContactEntity();
                //设置字典标志
                contactEntity.setType(1);
                contactEntity.setLetter(strings.get(i));
                //添加到当前字典项目位置
                tempEntities.add(positions.get(i), contactEntity);
            }
            return tempEntities;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * 在集合最后添加条目用来显示好友人数
     */
    private void addItemBottomToShowFriendCount(List<ContactEntity> dataList) {
        // An empty list gets no footer, so no count of zero is shown.
        if (dataList.size() > 0) {
            int count = 0;
            for (ContactEntity entity : dataList) {
                // Only type 0 contact rows are counted, not headers. Example: [A header, Ann, Amy,
                // B header, Bob] gives a footer with count 3.
                if (entity.getType() == 0) {
                    count++;
                }
            }
            //添加item
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setType(3);
            contactEntity.setCount(count);
            dataList.add(contactEntity);
        }
    }

    /**
     * 设置侧边字典栏数据
     */
    private void setSlideViewLettersData(List<ContactEntity> resultList) {
        // The sidebar letters are read from the header rows, so they keep the same sorted order
        // and have no duplicates.
        List<String> letterList = new ArrayList<>();
        for (ContactEntity item : resultList) {
            if (item.getType() == 1) {
                letterList.add(item.getLetter());
            }
        }
        letters.clear();
        letters.addAll(letterList);
    }

    /**
     * 获取到有申请的联系人申请
     */
    private ContactEntity getFirstOfApplyFriendList(List<BLSBaseModel> rows) {
        // Type 2 marks the applications row; the entity is returned even when no application is
        // found, with no contact set.
        ContactEntity entity = new ContactEntity();
        entity.setType(2);
        try {
            List<BLSCloudContactGroup> list = new ArrayList<>();
            // Rows that are not contact groups are skipped here, unlike the friend list, where
            // such a row empties the whole result.
            for (BLSBaseModel model : rows) {
                if (model instanceof BLSCloudContactGroup) {
                    list.add((BLSCloudContactGroup) model);
                }
            }
            for (BLSCloudContactGroup contactInfo : list) {
                // Only groups with status 1 and at least one contact count; if several match, the
                // last one's size and first contact win.
                if (contactInfo.getStatus() == 1
                        && contactInfo.getContactInfoList() != null
                        && contactInfo.getContactInfoList().size() > 0) {
                    entity.setApplyFriendCount(contactInfo.getContactInfoList().size());
                    entity.setContact(contactInfo.getContactInfoList().get(0));
                }
            }
        } catch (Exception e) {
            // On a failure the entity is returned with whatever had been set before it.
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 添加申请好友条目
     */
    private void addApplyingContact(ContactEntity entity) {
        // The row is kept if there are any friend rows or a pending application exists; inserting
        // at index 0 shifts every other row down by one.
        if (listData.size() > 0 || entity.getContact() != null) {
            listData.add(0, entity);
        }
    }
}
