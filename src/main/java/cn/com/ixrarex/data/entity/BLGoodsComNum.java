/*
 * Holds one product's review statistics as Gson reads them from JSON: each field is bound to the
 * key named in its @SerializedName, and @Expose keeps it for Gson instances that skip unannotated
 * fields. Getters and setters read and write the fields directly, with no checks or derived
 * values. Counts are primitive ints while scores are boxed Floats, and that split decides how a
 * missing key shows up to callers.
 */
package cn.com.ixrarex.data.entity;

import cn.com.ixrarex.data.BLEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Inherits Serializable from BLEntity, so every field type here (String, Float and int) must stay
 * serializable for Java serialization of the whole object.
 */
public class BLGoodsComNum extends BLEntity {

    /**
     * t_num : 320
     * t_score : 4.8
     * z_num : 11155
     * product_id : 5642c3a1e4b06944653245ac
     * s_num : 310
     * t_dscore : 4.8
     * t_qscore : 4.8
     * t_sscore : 4.7
     * star_5 : 280
     * star_4 : 29
     * star_3 : 9
     * star_2 : 2
     * star_1 : 0
     * r_num : 10075
     * v_num : 61
     * t_lscore : 4.8
     * id : 5642e764e4b0694465324791
     * datetime :
     * dshh :
     * spuId : 4055428200
     */
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * The three identifiers id, product_id and spuId are all strings, so a numeric-looking value
     * such as the sample spuId 4055428200 is never parsed and cannot overflow an int, whose
     * maximum is 2147483647.
     */
    @Expose
    @SerializedName("product_id")
    private String product_id;
    @Expose
    @SerializedName("dshh")
    private String dshh;
    /**
     * Boxed Float: a missing or null key leaves this null, so unboxing getT_score into a float
     * throws NullPointerException; the other t_*score fields behave the same way.
     */
    @Expose
    @SerializedName("t_score")
    private Float t_score;
    /**
     * Primitive int: a missing key leaves 0, so an absent count cannot be told apart from a real
     * zero; the same holds for every int field here.
     */
    @Expose
    @SerializedName("t_num")
    private int t_num;
    @Expose
    @SerializedName("t_dscore")
    private Float t_dscore;
    @Expose
    @SerializedName("t_qscore")
    private Float t_qscore;
    @Expose
    @SerializedName("t_sscore")
    private Float t_sscore;
    @Expose
    @SerializedName("t_lscore")
    private Float t_lscore;
    /**
     * The star_5 to star_1 fields are per-level counts; in the sample 280 + 29 + 9 + 2 + 0 = 320,
     * equal to t_num, but nothing here checks that they add up.
     */
    @Expose
    @SerializedName("star_5")
    private int star_5;
    @Expose
    @SerializedName("star_4")
    private int star_4;
    @Expose
    @SerializedName("star_3")
    private int star_3;
    @Expose
    @SerializedName("star_2")
    private int star_2;
    @Expose
    @SerializedName("star_1")
    private int star_1;
    @Expose
    @SerializedName("s_num")
    private int s_num;
    @Expose
    @SerializedName("r_num")
    private int r_num;
    @Expose
    @SerializedName("z_num")
    private int z_num;
    @Expose
    @SerializedName("v_num")
    private int v_num;
    @Expose
    @SerializedName("datetime")
    private String datetime;
    @Expose
    @SerializedName("spuId")
    private String spuId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getDshh() {
        return dshh;
    }

    public void setDshh(String dshh) {
        this.dshh = dshh;
    }

    /**
     * Returns the boxed value as stored, possibly null, so compare it with null before doing
     * arithmetic.
     */
    public Float getT_score() {
        return t_score;
    }

    public void setT_score(Float t_score) {
        this.t_score = t_score;
    }

    public int getT_num() {
        return t_num;
    }

    public void setT_num(int t_num) {
        this.t_num = t_num;
    }

    public Float getT_dscore() {
        return t_dscore;
    }

    public void setT_dscore(Float t_dscore) {
        this.t_dscore = t_dscore;
    }

    public Float getT_qscore() {
        return t_qscore;
    }

    public void setT_qscore(Float t_qscore) {
        this.t_qscore = t_qscore;
    }

    public Float getT_sscore() {
        return t_sscore;
    }

    public void setT_sscore(Float t_sscore) {
        this.t_sscore = t_sscore;
    }

    public Float getT_lscore() {
        return t_lscore;
    }

    public void setT_lscore(Float t_lscore) {
        this.t_lscore = t_lscore;
    }

    public int getStar_5() {
        return star_5;
    }

    public void setStar_5(int star_5) {
        this.star_5 = star_5;
    }

    public int getStar_4() {
        return star_4;
    }

    public void setStar_4(int star_4) {
        this.star_4 = star_4;
    }

    public int getStar_3() {
        return star_3;
    }

    public void setStar_3(int star_3) {
        this.star_3 = star_3;
    }

    public int getStar_2() {
        return star_2;
    }

    public void setStar_2(int star_2) {
        this.star_2 = star_2;
    }

    public int getStar_1() {
        return star_1;
    }

    public void setStar_1(int star_1) {
        this.star_1 = star_1;
    }

    public int getS_num() {
        return s_num;
    }

    public void setS_num(int s_num) {
        this.s_num = s_num;
    }

    public int getR_num() {
        return r_num;
    }

    public void setR_num(int r_num) {
        this.r_num = r_num;
    }

    public int getZ_num() {
        return z_num;
    }

    public void setZ_num(int z_num) {
        this.z_num = z_num;
    }

    public int getV_num() {
        return v_num;
    }

    public void setV_num(int v_num) {
        this.v_num = v_num;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
