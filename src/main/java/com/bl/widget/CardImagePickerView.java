/*
 * Shows two picture slots for the two sides of a card, a face side and an emblem side, inside one
 * layout chosen by the card_type attribute. setCardImage loads a URI into a slot, remembers it and
 * shows that slot's delete button unless deleting is disabled. deleteCardImage forgets the URI and
 * puts back a default icon. Taps on images and on delete buttons are only reported to listeners
 * with the side constant, so the caller decides what to load or clear. The listener setters and
 * setDisableDeleteBtn reach into the inflated children, so they rely on initView having found a
 * layout.
 */
package com.bl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bl.cloudstore.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class CardImagePickerView extends RelativeLayout {
    //正面
    public static final int CARD_IMAGE_TYPE_FACE = 1;
    //反面
    public static final int CARD_IMAGE_TYPE_EMBLEM = 2;


    private RelativeLayout faceLayout;
    private RelativeLayout emblemLayout;
    private SimpleDraweeView faceImageView;
    private SimpleDraweeView emblemImageView;
    private View faceDeleteBtn;
    private View emblemDeleteBtn;

    /**
     * URI last loaded into each side, or null when the side is empty; the delete-button taps check
     * it, so a tap on an empty side reports nothing.
     */
    private String faceImageUri;
    private String emblemImageUri;

    /**
     * Value of the card_type XML attribute, default 0: 0 picks the ID card layout and 1 the staff
     * card layout. It is separate from the face/emblem constants above, which name a side, not a
     * layout.
     */
    private int cardType;


    /**
     * When true, loading an image no longer reveals the delete buttons; only setDisableDeleteBtn
     * sets it to true.
     */
    private boolean disableDeleteBtn;

    public CardImagePickerView(Context context) {
        this(context, null);
    }

    public CardImagePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardImagePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardImagePickerView);
        // Read before initView, which switches on cardType to choose what to inflate.
        cardType = typedArray.getInteger(R.styleable.CardImagePickerView_card_type, 0);
        initView(context);
        disableDeleteBtn = false;
    }

    private void initView(Context context) {
        View view = null;
        // Any card_type other than 0 or 1 inflates nothing, so the method returns early, no child
        // is added and every view field stays null.
        switch (cardType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.cs_layout_id_card_image, this, false);
                break;

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.cs_layout_staff_card_image, this, false);
                break;
        }
        if (view == null) {
            return;
        }
        faceLayout = (RelativeLayout) view.findViewById(R.id.id_card_face_layout);
        emblemLayout = (RelativeLayout) view.findViewById(R.id.id_card_emblem_layout);
        // Both side layouts reuse the same child IDs, so each lookup is scoped to its own side's
        // layout rather than the whole inflated view.
        faceImageView = (SimpleDraweeView) faceLayout.findViewById(R.id.card_image_view);
        emblemImageView = (SimpleDraweeView) emblemLayout.findViewById(R.id.card_image_view);
        faceDeleteBtn = faceLayout.findViewById(R.id.card_delete_btn);
        emblemDeleteBtn = emblemLayout.findViewById(R.id.card_delete_btn);

        // Delete buttons start hidden and appear only once setCardImage fills that side.
        faceDeleteBtn.setVisibility(GONE);
        emblemDeleteBtn.setVisibility(GONE);

        addView(view);
    }

    /**
     * Both buttons are hidden whatever the argument is; passing false only lets later setCardImage
     * calls show them again.
     */
    public void setDisableDeleteBtn(boolean disableDeleteBtn) {
        this.disableDeleteBtn = disableDeleteBtn;
        faceDeleteBtn.setVisibility(GONE);
        emblemDeleteBtn.setVisibility(GONE);
    }

    public void setCardImage(int type, String uri) {
        // A type other than 1 or 2, or a null URI, leaves the view untouched.
        if ((type != CARD_IMAGE_TYPE_EMBLEM && type != CARD_IMAGE_TYPE_FACE) || uri == null) {
            return;
        }

        if (type == CARD_IMAGE_TYPE_FACE) {
            if (!disableDeleteBtn) {
                faceDeleteBtn.setVisibility(View.VISIBLE);
            }

            // A fresh hierarchy with no fade and FIT_CENTER scaling replaces the CENTER_INSIDE one
            // set by deleteCardImage, so a loaded photo is fitted to the slot while the
            // placeholder icon is never scaled up.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setFadeDuration(0)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            faceImageView.setHierarchy(hierarchy);
            faceImageView.setImageURI(Uri.parse(uri));
            faceImageUri = uri;
        } else if (type == CARD_IMAGE_TYPE_EMBLEM) {
            if (!disableDeleteBtn) {
                emblemDeleteBtn.setVisibility(View.VISIBLE);
            }

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setFadeDuration(0)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            emblemImageView.setHierarchy(hierarchy);
            emblemImageView.setImageURI(Uri.parse(uri));
            emblemImageUri = uri;
        }
    }

    /**
     * Returns the drawee for side 1 or 2, and null for any other type.
     */
    public ImageView getImageView(int type) {
        if (type == CARD_IMAGE_TYPE_FACE) {
            return faceImageView;
        } else if (type == CARD_IMAGE_TYPE_EMBLEM) {
            return emblemImageView;
        }

        return null;
    }

    /**
     * Gives the URI stored by setCardImage; null before any load, after deleteCardImage, or for an
     * unknown type.
     */
    public String getCardImageUri(int type) {
        if(type == CARD_IMAGE_TYPE_FACE) {
            return faceImageUri;
        }else if(type == CARD_IMAGE_TYPE_EMBLEM) {
            return emblemImageUri;
        }

        return null;
    }

    /**
     * Unknown types are ignored. The delete button is hidden even when deleting is enabled, and a
     * later setCardImage reveals it again.
     */
    public void deleteCardImage(int type) {
        if (type == CARD_IMAGE_TYPE_FACE) {
            faceImageUri = null;

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .build();
            faceDeleteBtn.setVisibility(GONE);
            faceImageView.setHierarchy(hierarchy);
            faceImageView.setActualImageResource(R.drawable.cs_image_default_icon);
        }else if(type == CARD_IMAGE_TYPE_EMBLEM){
            emblemImageUri = null;

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .build();
            emblemDeleteBtn.setVisibility(GONE);
            emblemImageView.setHierarchy(hierarchy);
            emblemImageView.setActualImageResource(R.drawable.cs_image_default_icon);
        }
    }

    /**
     * A null listener is ignored and leaves any earlier click handlers in place.
     */
    public void setOnCardClickListener(final OnCardClickListener idCardClickListener) {
        if (idCardClickListener == null) {
            return;
        }

        faceImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                idCardClickListener.onCardClick(CARD_IMAGE_TYPE_FACE);
            }
        });

        emblemImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                idCardClickListener.onCardClick(CARD_IMAGE_TYPE_EMBLEM);
            }
        });
    }

    public void setOnDeleteBtnClickListener(final OnDeleteBtnClickListener deleteBtnClickListener) {
        if(deleteBtnClickListener == null) {
            return;
        }

        faceDeleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a side holding an image reports a delete; nothing is cleared here, as
                // clearing is done by deleteCardImage.
                if(faceImageUri != null) {
                    deleteBtnClickListener.onDeleteBtnClick(CARD_IMAGE_TYPE_FACE);
                }
            }
        });

        emblemDeleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(emblemImageUri != null) {
                    deleteBtnClickListener.onDeleteBtnClick(CARD_IMAGE_TYPE_EMBLEM);
                }
            }
        });

    }

    public interface OnCardClickListener {
        void onCardClick(int cardType);
    }

    public interface OnDeleteBtnClickListener {
        void onDeleteBtnClick(int cardType);
    }
}
