/*
 * Tracks whether the current user follows one shop, goods item or brand, identified by code. The
 * constructor registers the object with RelationshipContext under that code.
 * queryFollowRelationship and clickFollowRelationShip send requests through RelationshipContext
 * according to the FollowType. The resulting integer codes arrive in update(), which maps them to
 * FollowStatus and publishes them through two ObservableFields. clear() must be called to
 * unregister from RelationshipContext.
 */
package com.bl.function.user.follow.vm;

import androidx.databinding.ObservableField;

import com.bl.context.RelationshipContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.FollowStatus;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;

import java.util.Observable;
import java.util.Observer;

public class FollowVM extends BLSBaseObservable implements Observer {
    private String code;
    private FollowType type;
    /**
     * Holds the current FollowStatus, which is null until the first answer arrives.
     */
    private ObservableField<FollowStatus> relationshipField;
    /**
     * Changes only when the status moves between two known states, so the first answer after
     * creation never sets it.
     */
    private ObservableField<Boolean> followField;
    
    public FollowVM(String code, FollowType type) {
        this.code = code;
        this.type = type;
        this.relationshipField = new ObservableField<>();
        this.followField = new ObservableField<>();
        RelationshipContext.getInstance().addObserver(code, this);
    }
    
    private void setRelationship(FollowStatus relationship) {
        this.relationshipField.set(relationship);
        relationshipField.notifyChange();
    }
    
    private void setFollow(boolean isFollow) {
        this.followField.set(isFollow);
        followField.notifyChange();
    }
    
    public ObservableField<FollowStatus> getRelationshipField() {
        return relationshipField;
    }
    
    public ObservableField<Boolean> getFollowField() {
        return followField;
    }
    
    public String getCode() {
        return code;
    }
    
    /**
     * The logged-in member is passed as returned, even when it is null.
     */
    public void queryFollowRelationship() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (type == FollowType.Shop) {
            RelationshipContext.getInstance().queryShopRelationship(member, code);
        } else if (type == FollowType.Goods) {
            RelationshipContext.getInstance().queryGoodsRelationship(member, code);
        } else if (type == FollowType.Brand) {
            RelationshipContext.getInstance().queryBrandRelationship(member, code);
        }
    }
    
    public void clickFollowRelationShip() {
        // The new status is the opposite of the current one: Follow sends 0 and UnFollow sends 1.
        // While no status is known, 0 is sent.
        int status = 0;
        if (relationshipField.get() != FollowStatus.Follow) {
            if (relationshipField.get() == FollowStatus.UnFollow) {
                status = 1;
            }
        }
        
        // The switch has no default, so a FollowType other than these three sends no request.
        switch (type) {
            case Shop:
                RelationshipContext.getInstance().setShopRelationship(UserInfoContext.getInstance().getUser(), code, status);
                break;
            case Goods:
                RelationshipContext.getInstance().setGoodsRelationship(UserInfoContext.getInstance().getUser(), code, status);
                break;
            case Brand:
                RelationshipContext.getInstance().setBrandRelationship(UserInfoContext.getInstance().getUser(), code, status);
                break;
        }
    }
    
    public void clear() {
        RelationshipContext.getInstance().removeObserver(this);
    }
    
    @Override
    public void update(Observable o, Object arg) {
        // Only Integer arguments are mapped to a status; any other argument skips straight to the
        // exception check.
        if (arg != null && arg instanceof Integer) {
            int rel = ((Integer) arg).intValue();
            FollowStatus originalRel = relationshipField.get();
            // Codes 1 and 3 mean followed, and codes 0, 2 and 4 mean not followed; any other value
            // changes nothing. For example, starting from null, code 1 sets Follow only; a later
            // code 2 sets UnFollow and sets followField to false.
            if (rel == 1 || rel == 3) {
                setRelationship(FollowStatus.Follow);
                if (originalRel != null && originalRel != FollowStatus.Follow) {
                    setFollow(true);
                }
            } else if (rel == 0 || rel == 2 || rel == 4) {
                setRelationship(FollowStatus.UnFollow);
                if (originalRel != null && originalRel != FollowStatus.UnFollow) {
                    setFollow(false);
                }
            }
        }

        // The exception key is checked on every notification, including those that carried an
        // integer status.
        if (((BLSViewModelObservable)o).getKey().equals("exception"))
        {
            setException((Exception)arg);
        }
    }
}
