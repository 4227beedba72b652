/*
 * Exposes the follow state of one shop, brand or goods item, keyed by code, to the UI as LiveData.
 * The model registers with RelationshipContext when it is created and unregisters in onCleared.
 * Queries and toggles are sent through that context. Results come back only through update, which
 * posts the status, a change flag or an error.
 */
package com.bl.function.user.follow.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bl.context.RelationshipContext
import com.bl.context.UserInfoContext
import com.bl.function.user.follow.FollowStatus
import java.util.Observable
import java.util.Observer

class FollowVMV2(var code: String, var type: FollowType) : ViewModel(), Observer {

    var followStatus = MutableLiveData<FollowStatus>()
    /**
     * Posted only when the status flips from a known value; the first status after creation leaves
     * it untouched.
     */
    var relationship = MutableLiveData<Boolean>()
    var exception = MutableLiveData<Exception>()


    init {
        RelationshipContext.getInstance().addObserver(code, this)
    }

    override fun onCleared() {
        super.onCleared()
        RelationshipContext.getInstance().removeObserver(this)
    }

    override fun update(o: Observable?, data: Any?) {

        if (data is Int) {
            // 1 and 3 mean followed; 0, 2 and 4 mean not followed
            if (data == 1 || data == 3) {
                // Example: if Follow is already shown, another 1 posts nothing here. If UnFollow
                // is shown, a 3 posts true. If there is no value yet, only followStatus is set.
                if (followStatus.value != null && followStatus.value != FollowStatus.Follow) {
                    relationship.postValue(true)
                }
                followStatus.postValue(FollowStatus.Follow)
            } else if (data == 0 || data == 2 ||
                data == 4
            ) {
                if (followStatus.value != null && followStatus.value != FollowStatus.UnFollow) {
                    relationship.postValue(false)
                }
                followStatus.postValue(FollowStatus.UnFollow)
            }
        } else if (data is Exception) {
            // Other Int values and any other data types are ignored.
            exception.postValue(data)
        }
    }


    fun queryFollowRelationship() {
        val member = UserInfoContext.getInstance().user
        // Other FollowType values send no query.
        when (type) {
            FollowType.Shop -> {
                RelationshipContext.getInstance().queryShopRelationship(member, code)
            }
            FollowType.Brand -> {
                RelationshipContext.getInstance().queryBrandRelationship(member, code)

            }
            FollowType.Goods -> {
                RelationshipContext.getInstance().queryGoodsRelationship(member, code)
            }
            else -> {

            }
        }
    }

    fun clickFollowRelationShip() {
        // Sends 1 (follow) only when the shown status is UnFollow; Follow, or no status yet, sends
        // 0.
        val isFollow = if (followStatus.value == FollowStatus.UnFollow) 1 else 0
        when (type) {
            FollowType.Shop -> {
                RelationshipContext.getInstance().setShopRelationship(UserInfoContext.getInstance().user, code, isFollow)
            }
            FollowType.Goods -> {
                RelationshipContext.getInstance().setGoodsRelationship(UserInfoContext.getInstance().user, code, isFollow)
            }
            FollowType.Brand -> {
                RelationshipContext.getInstance().setBrandRelationship(UserInfoContext.getInstance().user, code, isFollow)
            }
            else -> {

            }

        }
    }

}
