package com.bl.sdk.service.promotion;

//服务增强
public class BLPPromotionService {
}
