/*
 * Chooses the IShareModel for a CC call from its action name. An empty or unknown name returns
 * null, so callers must check the result. "renShare" and "newGoodsShare" both get RenRenHuiModel;
 * only the action name, which BuriedPointerWorker checks, tells them apart.
 */
package com.ixrarex.blshare.share;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.util.CheckUtils;

import com.ixrarex.blshare.share.common.CommonShareModel;
import com.ixrarex.blshare.share.group.GroupConfigShareModel;
import com.ixrarex.blshare.share.groupshare.GroupShareModel;
import com.ixrarex.blshare.share.oldtakenew.OldTakeNewModel;
import com.ixrarex.blshare.share.renrenhui.RenRenHuiModel;
import com.ixrarex.blshare.share.vue.VueShareModel;

public class ShareModelFactory {

    /**
     * These values are the same literals that BuriedPointerWorker compares against
     * ("inviteNewShare", "vueShare", "newGoodsShare"), so renaming one means changing both places.
     */
    interface ActionName{
        String OLD_TAKE_NEW = "inviteNewShare";
        String GROUP_CONFIG = "groupConfig";
        String COM_SHARE = "comShare";
        String REN_SHARE = "renShare";
        String NEW_GOODS_SHARE = "newGoodsShare";
        String GROUP_SHARE = "groupShare";
        String VUE_SHARE = "vueShare";
    }

    public static IShareModel<ShareResult> createShareModel(CC context) {
        String name = context.getActionName();
        //目前根据不同的组件名称判断组件分享类型
        if (CheckUtils.isEmpty(name)) {
            return null;
        }
        switch (name){
            case ActionName.OLD_TAKE_NEW:
                return new OldTakeNewModel();
            case ActionName.GROUP_CONFIG:
                return new GroupConfigShareModel();
            case ActionName.COM_SHARE:
                return new CommonShareModel();
            case ActionName.REN_SHARE:
            case ActionName.NEW_GOODS_SHARE:
                return new RenRenHuiModel();
            case ActionName.GROUP_SHARE:
                return new GroupShareModel();
            case ActionName.VUE_SHARE:
                return new VueShareModel();
            default:
                return null;
        }
    }



}
