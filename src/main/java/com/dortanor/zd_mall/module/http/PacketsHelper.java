/*
 * Builds the request bodies for the mall's HTTP calls. Each method takes plain values or bean
 * lists and returns a new HashMap or Gson JsonObject, keyed by the field names the request needs.
 * No state is kept between calls, so methods can run in any order and the caller owns each result.
 * The Map-returning methods suit flat parameters, while the JsonObject ones nest arrays of goods
 * or ids that a flat map cannot hold. Optional fields are often left out rather than sent empty,
 * guarded by null, zero or TextUtils.isEmpty checks.
 */
package com.dortanor.zd_mall.module.http;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.RefundEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PacketsHelper {

	@Inject
	public PacketsHelper() {

	}

	/**
	 * 注册
	 */
	Map<String, String> register(String phone, String code, String password, String merchantId) {
		// Each argument is stored under a key of the same name. A null argument is still put into
		// the HashMap, so the key is present with a null value.
		Map<String, String> map = new HashMap<>(4);
		map.put("phone", phone);
		map.put("code", code);
		map.put("password", password);
		map.put("merchantId", merchantId);
		return map;
	}


	/**
	 * 根据定位获取商家
	 */
	Map<String, Object> getRegisterMerchant(double latitude, double longitude, String merchantCounty
			, int pageNum, int pageSize) {
		// The map holds Object values, so latitude, longitude and the paging ints stay numeric
		// instead of being turned into strings as in the String-only maps.
		Map<String, Object> map = new HashMap<>(4);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("merchantCounty", merchantCounty);
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);

		return map;
	}

	/**
	 * 登录
	 */
	Map<String, String> login(String userPhone, String memberPassword) {
		Map<String, String> map = new HashMap<>(2);
		// The phone is sent under userName and the password under passWord, and userClient is
		// fixed at "1" for every login.
		map.put("userName", userPhone);
		map.put("passWord", memberPassword);
		map.put("userClient", "1");
		return map;
	}

	/**
	 * 添加收货地址
	 */
	Map<String, String> addAddress(String memberName, String memberPhone, String memberProvince,
								   String memberCity, String memberCounty,
								   String memberAddr, String memberGender,
								   String isDefault, String addressLabel, String longitude, String latitude) {
		// Keys are renamed for the request: memberName becomes fullName, memberGender becomes sex
		// and isDefault becomes defaultAddressFlag. Coordinates arrive as strings and are passed
		// through unchanged.
		Map<String, String> map = new HashMap<>(9);
		map.put("fullName", memberName);
		map.put("phone", memberPhone);
		map.put("province", memberProvince);
		map.put("city", memberCity);
		map.put("county", memberCounty);
		map.put("address", memberAddr);
		map.put("sex", memberGender);
		map.put("defaultAddressFlag", isDefault);
		map.put("addressLabel", addressLabel);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		return map;
	}

	/**
	 * 删除收货地址
	 */
	JsonObject removeAddress(String[] addressId) {
		// The ids are copied in order into a JSON array under userReceiveAddressId, so several
		// addresses go in one request. An empty array sends an empty list, and a null array throws
		// NullPointerException at addressId.length.
		JsonObject obj = new JsonObject();
		JsonArray array = new JsonArray();
		for (int i = 0; i < addressId.length; i++) {
			array.add(addressId[i]);
		}
		obj.add("userReceiveAddressId", array);
		return obj;
	}

	/**
	 * 编辑收货地址
	 */
	Map<String, String> editAddress(String addressId, String memberName, String memberPhone,
									String memberProvince, String memberCity,
									String memberCounty, String memberAddr,
									String memberGender, String isDefault, String addressLabel,
									String longitude, String latitude) {
		// Builds the same keys as addAddress plus userReceiveAddressId, which names the address
		// being changed, so a field added to one method needs adding to the other as well.
		Map<String, String> map = new HashMap<>(9);
		map.put("fullName", memberName);
		map.put("phone", memberPhone);
		map.put("province", memberProvince);
		map.put("city", memberCity);
		map.put("county", memberCounty);
		map.put("address", memberAddr);
		map.put("sex", memberGender);
		map.put("defaultAddressFlag", isDefault);
		map.put("addressLabel", addressLabel);
		map.put("userReceiveAddressId", addressId);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		return map;
	}

	/**
	 * 申请平台
	 */
	Map<String, String> applyPlatform(String instatutionNme, String linkPhone, String province,
									  String city, String country, String detailAdd, String
											  instatutionLevel) {
		Map<String, String> map = new HashMap<>(5);
		// The institution name is sent as linkMan and the level as type, and the province, city
		// and country values go under keys ending in Code.
		map.put("linkMan", instatutionNme);
		map.put("phone", linkPhone);
		map.put("provinceCode", province);
		map.put("cityCode", city);
		map.put("countyCode", country);
		map.put("address", detailAdd);
		map.put("type", instatutionLevel);
		return map;
	}

	/**
	 * 修改用户姓名
	 */
	Map<String, String> updteMemberName(String userPhone, String userName) {
		// Sends both the phone and the new name, under userPhone and userName.
		Map<String, String> map = new HashMap<>(1);
		map.put("userPhone", userPhone);
		map.put("userName", userName);
		return map;
	}

	/**
	 * 修改用户头像
	 */
	Map<String, String> updteHeadImg(String headImg) {
		Map<String, String> map = new HashMap<>(1);
		// Only the image URL is sent, under headImgUrl.
		map.put("headImgUrl", headImg);
		return map;
	}

	/**
	 * 修改用户手机号
	 */
	Map<String, String> updatePhone(String code, String phone) {
		Map<String, String> map = new HashMap<>(2);
		// The verification code is keyed ValidateCode, with a capital V as written here.
		map.put("ValidateCode", code);
		map.put("phone", phone);
		return map;
	}

	/**
	 * 修改用户登录密码
	 */
	Map<String, String> updatePassword(String oldPwd, String pwd, String confirmPwd) {
		Map<String, String> map = new HashMap<>(3);
		// The confirmation copy of the new password goes under checkPassword, next to the original
		// and new passwords.
		map.put("originalPassword", oldPwd);
		map.put("password", pwd);
		map.put("checkPassword", confirmPwd);
		return map;
	}

	/**
	 * 修改用户支付密码
	 */
	Map<String, String> updatePayPassword(String oldPwd, String pwd) {
		Map<String, String> map = new HashMap<>(3);
		// Sends the old and new payment passwords as given.
		map.put("oldPaymentPassword", oldPwd);
		map.put("paymentPassword", pwd);
		return map;
	}

	/**
	 * 关注店铺
	 */
	Map<String, Integer> colleationAdd(int merchantId) {
		Map<String, Integer> map = new HashMap<>(1);
		// The Integer map boxes merchantId, so it is serialized as a number under saleMerchantId.
		map.put("saleMerchantId", merchantId);
		return map;
	}

	/**
	 * 加入购物车
	 */
	Map<String, Object> addToCart(String merchantGoodsId, String userPhone, int goodsNumber) {
		// The quantity is sent under num and stays an int in the Object map.
		Map<String, Object> params = new HashMap<>();
		params.put("merchantGoodsId", merchantGoodsId);
		params.put("userPhone", userPhone);
		params.put("num", goodsNumber);
		return params;
	}

	Map<String, Object> cartList(String userPhone, String merchantId) {
		// Both values are passed through as strings under their own names.
		Map<String, Object> map = new HashMap<>();
		map.put("userPhone", userPhone);
		map.put("merchantId", merchantId);
		return map;
	}

	/**
	 * 删除购物车
	 */
	JsonObject deleteCart(String[] shoppingCartDetailIds, String[] shoppingCartIds) {
		JsonObject jsonObject = new JsonObject();
		// Each id array is optional: a null argument leaves its key out, while an empty array
		// still sends an empty list. Callers may pass detail ids, cart ids or both in one request.
		if (shoppingCartDetailIds != null) {
			JsonArray detailIdArray = new JsonArray();
			for (int i = 0; i < shoppingCartDetailIds.length; i++) {
				detailIdArray.add(shoppingCartDetailIds[i]);
			}
			jsonObject.add("shoppingCartDetailIds", detailIdArray);
		}
		if (shoppingCartIds != null) {
			JsonArray cartIdArray = new JsonArray();
			for (int i = 0; i < shoppingCartIds.length; i++) {
				cartIdArray.add(shoppingCartIds[i]);
			}
			jsonObject.add("shoppingCartIds", cartIdArray);
		}

		return jsonObject;
	}

	JsonObject deleteFromCart(String phone, String[] merchantgoodsIds) {
		JsonObject jsonObject = new JsonObject();
		JsonArray array = new JsonArray();

		// Unlike deleteCart, a null id array still sends merchantGoodsIds, as an empty array, next
		// to userPhone.
		if (merchantgoodsIds != null) {
			for (String s : merchantgoodsIds) {
				array.add(s);
			}
		}
		jsonObject.addProperty("userPhone", phone);
		jsonObject.add("merchantGoodsIds", array);
		return jsonObject;
	}

	/**
	 * 加入购物车
	 */
	JsonObject addCart(int saleMerchantId, List<CommodityBean> commodityBeansList) {

		JsonObject jsonObject = new JsonObject();
		JsonArray goodsFormsArray = new JsonArray();
		// Adds one goodsForms entry per bean, in list order. A specialPriceGoodsId of 0 is taken
		// as no special price, so that key is left out; a bean with special id 0 yields only
		// merchantGoodsId, goodsId and goodsNumber.
		for (int i = 0; i < commodityBeansList.size(); i++) {
			JsonObject goodsFormsObj = new JsonObject();
			goodsFormsObj.addProperty("merchantGoodsId", commodityBeansList.get(i).getMerchantGoodId());
			goodsFormsObj.addProperty("goodsId", commodityBeansList.get(i).getGoodsId());
			goodsFormsObj.addProperty("goodsNumber", commodityBeansList.get(i).getGoodsNumber());
			if (commodityBeansList.get(i).getSpecialPriceGoodsId() != 0) {
				goodsFormsObj.addProperty("specialPriceGoodsId", commodityBeansList.get(i).getSpecialPriceGoodsId());
			}
			goodsFormsArray.add(goodsFormsObj);
		}
		jsonObject.addProperty("saleMerchantId", saleMerchantId);
		jsonObject.add("goodsForms", goodsFormsArray);
		return jsonObject;
	}

	/**
	 * 更新购物车
	 */
	JsonObject updateCart(List<CommodityBean> commodityBeansList) {

		JsonObject jsonObject = new JsonObject();
		JsonArray goodsFormsArray = new JsonArray();
		for (int i = 0; i < commodityBeansList.size(); i++) {
			JsonObject goodsFormsObj = new JsonObject();
			// Entries are identified by shoppingCartDetailId rather than a goods id, and each
			// carries the new quantity with both the sale and VIP prices.
			goodsFormsObj.addProperty("shoppingCartDetailId", commodityBeansList.get(i).getShoppingCartDetailId());
			goodsFormsObj.addProperty("goodsNumber", commodityBeansList.get(i).getGoodsNumber());
			goodsFormsObj.addProperty("goodsSalePrice", commodityBeansList.get(i).getGoodsSalePrice());
			goodsFormsObj.addProperty("goodsVipPrice", commodityBeansList.get(i).getGoodsVipPrice());
			goodsFormsArray.add(goodsFormsObj);
		}
		jsonObject.add("goodsForms", goodsFormsArray);
		return jsonObject;
	}

	/**
	 * 验证库存
	 */
	JsonObject validMerchantGoods(List<CommodityBean> commodityBeansList) {

		JsonObject jsonObject = new JsonObject();
		JsonArray goodsFormsArray = new JsonArray();
		for (int i = 0; i < commodityBeansList.size(); i++) {
			JsonObject goodsFormsObj = new JsonObject();
			// The merchantGoodsId value is filled from getGoodsId, and stockNum carries the bean's
			// goodsNumber, the quantity to be checked.
			goodsFormsObj.addProperty("merchantGoodsId", commodityBeansList.get(i).getGoodsId());
			goodsFormsObj.addProperty("stockNum", commodityBeansList.get(i).getGoodsNumber());
			goodsFormsArray.add(goodsFormsObj);
		}
		jsonObject.add("validGoodsKey", goodsFormsArray);
		return jsonObject;
	}

	/**
	 * 评论
	 */
	Map<String, String> addScore(String orderId, String saleMerchantId, String evaluateScore,
								 String evaluateContent, String... evaluateImg) {
		Map<String, String> map = new HashMap<>(16);
		map.put("orderId", orderId);
		map.put("saleMerchantId", saleMerchantId);
		map.put("evaluateScore", evaluateScore);
		map.put("evaluateContent", evaluateContent);
		// Image keys are numbered from 1: three images give evaluateImg1, evaluateImg2 and
		// evaluateImg3. With no images the varargs array is empty and no image key is sent.
		for (int i = 0; i < evaluateImg.length; i++) {
			map.put("evaluateImg" + (i + 1), evaluateImg[i]);
		}
		return map;
	}


	/**
	 * 店铺三级分类商品
	 */
	Map<String, String> storeThreeClassifyGoods(String merchantId, String categoryThirdId, int pageNum, int pageSize) {
		Map<String, String> map = new HashMap<>(16);
		// The paging ints are turned into strings by concatenation because this map holds only
		// String values.
		map.put("pageNum", pageNum + "");
		map.put("pageSize", pageSize + "");
		map.put("merchantId", merchantId);
		map.put("categoryThirdId", categoryThirdId);
		return map;
	}

	/**
	 * 店铺分类
	 */
	Map<String, String> storeThreeClassify(String merchantId, String merchantCategoryId) {
		Map<String, String> map = new HashMap<>();
		map.put("merchantId", merchantId);
		// The category id is sent under categorySecondId.
		map.put("categorySecondId", merchantCategoryId);
		return map;
	}

	Map<String, Object> addOrder(String address, String name, String phone,
								 String orderRemark, CartEntity
										 cart, BigDecimal orderTotalAmount,
								 BigDecimal orderDiscountsAmount, int orderType) {
		// The CartEntity and the BigDecimal amounts are stored as objects, not flattened into
		// separate keys, so their form on the wire depends on how the map is serialized.
		Map<String, Object> params = new HashMap<>();
		params.put("address", address);
		params.put("name", name);
		params.put("phone", phone);
		params.put("orderRemark", orderRemark);
		params.put("cart", cart);
		params.put("orderTotalAmount", orderTotalAmount);
		params.put("orderDiscountsAmount", orderDiscountsAmount);
		params.put("orderType", orderType);
		return params;
	}

	Map<String, Object> queryOrderList(int orderStateId, int pageNum, int pageSize) {
		Map<String, Object> params = new HashMap<>();

		// The state id is sent under orderStateType.
		params.put("orderStateType", orderStateId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		return params;

	}

	JsonObject commitOrder(String buyerId, String deliveryWay,
						   String toName, String toPhone, String sex, String toAddress,
						   int nums,
						   float freight,
						   float totalPrice,
						   float discount,
						   String buyerType,
						   String buyerMemo, String orderType, int saleMerchantId,
						   List<CommodityBean> commodityBeansList, Integer memberDiscountsId, String longitude, String latitude) {

		JsonObject jsonObject = new JsonObject();
		JsonArray goodsFormsArray = new JsonArray();
		// Builds one orderDetailList entry per bean with the same zero rule as addCart, so
		// specialPriceGoodsId appears only for special-price goods.
		for (int i = 0; i < commodityBeansList.size(); i++) {
			JsonObject goodsFormsObj = new JsonObject();
			goodsFormsObj.addProperty("goodsId", commodityBeansList.get(i).getGoodsId());
			goodsFormsObj.addProperty("goodsNumber", commodityBeansList.get(i).getGoodsNumber());
			if (commodityBeansList.get(i).getSpecialPriceGoodsId() != 0) {
				goodsFormsObj.addProperty("specialPriceGoodsId", commodityBeansList.get(i).getSpecialPriceGoodsId());
			}
			goodsFormsArray.add(goodsFormsObj);
		}
		jsonObject.add("orderDetailList", goodsFormsArray);
		jsonObject.addProperty("orderMemberId", buyerId);
		jsonObject.addProperty("deliveryType", deliveryWay);
		jsonObject.addProperty("receiverName", toName);
		jsonObject.addProperty("reveiverPhone", toPhone);
		// receiverSex is left out when sex is null or empty.
		if (!TextUtils.isEmpty(sex)) {
			jsonObject.addProperty("receiverSex", sex);
		}
		jsonObject.addProperty("receiverAddress", toAddress);
		// nums is sent as goodsAmount. freight, totalPrice and discount are floats, so the
		// orderAmount sums below use float arithmetic.
		jsonObject.addProperty("goodsAmount", nums);
		jsonObject.addProperty("deliveryAmount", freight);
		jsonObject.addProperty("originalOrderAmount", totalPrice);
		jsonObject.addProperty("vipOrderAmount", discount);
		// VIP 用户按会员价计算订单金额
		if (TextUtils.equals(buyerType, "VIP")) {
			// For example, discount 45.0 plus freight 5.0 gives orderAmount 50.0.
			jsonObject.addProperty("orderAmount", discount + freight);
		} else {
			// Any other buyerType, including null, pays the original price: totalPrice 50.0 plus
			// freight 5.0 gives 55.0.
			jsonObject.addProperty("orderAmount", totalPrice + freight);
		}
		jsonObject.addProperty("orderUserType", buyerType);
		// orderRemark is left out when the memo is null or empty.
		if (!TextUtils.isEmpty(buyerMemo))
			jsonObject.addProperty("orderRemark", buyerMemo);
		jsonObject.addProperty("orderType", orderType);
		jsonObject.addProperty("saleMerchantId", saleMerchantId);
		// A null memberDiscountsId leaves the key out; otherwise it is sent as a number.
		if (memberDiscountsId != null) {
			jsonObject.addProperty("memberDiscountsId", memberDiscountsId);
		}
		jsonObject.addProperty("longitude", longitude);
		jsonObject.addProperty("latitude", latitude);

		return jsonObject;
	}

	/**
	 * 退款
	 */
	Map<String, String> submitRefund(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo,
									 String refundAmount, String applyReason, int
											 goodsId, int specialPriceGoodsId, int goodsAmount, String createBy) {
		Map<String, String> map = new HashMap<>(16);
		// The int ids are turned into strings with String.valueOf because the map holds Strings.
		// refundAmount is passed through as given under refundAmount4App.
		map.put("goodsOrderInfoId", String.valueOf(goodsOrderInfoId));
		map.put("orderDetailId", String.valueOf(orderDetailId));
		map.put("saleMerchantId", String.valueOf(saleMerchantId));
		map.put("orderNo", orderNo);
		map.put("refundAmount4App", refundAmount);
		// applyReason is only sent when it is non-empty.
		if (!TextUtils.isEmpty(applyReason)) {
			map.put("applyReason", applyReason);
		}
		map.put("goodsId", String.valueOf(goodsId));
		// A specialPriceGoodsId of 0 is left out, matching the zero rule used for cart and order
		// goods.
		if (specialPriceGoodsId != 0) {
			map.put("specialPriceGoodsId", String.valueOf(specialPriceGoodsId));
		}
		map.put("goodsAmount", String.valueOf(goodsAmount));
		// String.valueOf turns a null createBy into the text "null" rather than leaving the key
		// out.
		map.put("createBy", String.valueOf(createBy));
		return map;
	}

	/**
	 * 订单退款
	 */
	JsonObject orderRefund(String orderId, String refund, List<RefundEntity> refundParamList) {

		JsonObject jsonObject = new JsonObject();
		JsonArray goodsFormsArray = new JsonArray();
		// Adds one refundParamList entry per RefundEntity, in list order; the name key is
		// GoodsName, with a capital G as written.
		for (int i = 0; i < refundParamList.size(); i++) {
			JsonObject goodsFormsObj = new JsonObject();
			goodsFormsObj.addProperty("orderGoodsId", refundParamList.get(i).getOrderGoodsId());
			goodsFormsObj.addProperty("GoodsName", refundParamList.get(i).getGoodsName());
			goodsFormsObj.addProperty("number", refundParamList.get(i).getNumber());
			goodsFormsObj.addProperty("price", refundParamList.get(i).getPrice());
			goodsFormsArray.add(goodsFormsObj);
		}

		jsonObject.addProperty("orderId", orderId);
		jsonObject.addProperty("refundAmount", refund);
		jsonObject.add("refundParamList", goodsFormsArray);
		return jsonObject;
	}


	/**
	 * 开通会员
	 */
	Map<String, String> openMember(boolean isSender, String memberUid, int belongingType, String payType, String
			payPwd, String contentTvStr, String firlstPayVipDate) {
		Map<String, String> map = new HashMap<>(16);
		// String.valueOf turns a null memberUid into the text "null", and belongingType is sent as
		// the string under belongsMerchantId.
		map.put("memberId", String.valueOf(memberUid));
		map.put("belongsMerchantId", String.valueOf(belongingType));
		map.put("payType", payType);
		map.put("paymentPassword", payPwd);
		map.put("vipType", contentTvStr);
		// firstPayVipDate is sent only when isSender is true; otherwise the key is absent even
		// when a date is passed.
		if (isSender) {
			map.put("firstPayVipDate", firlstPayVipDate);
		}
		return map;
	}


	Map<String, Object> rechargeMember(int orderType, int payType, BigDecimal total) {
		// The member order type and pay type go under orderMemberType and orderPayType, and the
		// total stays a BigDecimal.
		Map<String, Object> params = new HashMap<>();
		params.put("orderMemberType", orderType);
		params.put("orderPayType", payType);
		params.put("orderTotalAmount", total);
		return params;
	}

	Map<String, Object> orderPay(String orderId, int payType, BigDecimal payAmount,
										BigDecimal balancePay) {
		Map<String, Object> params = new HashMap<>();
		// payAmount and balancePay are kept as BigDecimal values in the Object map.
		params.put("orderId", orderId);
		params.put("orderPayType", payType);
		params.put("orderPayAmount", payAmount);
		params.put("balancePay", balancePay);
		return params;
	}

	/**
	 * 忘记密码
	 */

	Map<String, String> forgetPassword(String editSmsAuth, String valideNum, String
			newPassword, String newPassword1) {
		Map<String, String> map = new HashMap<>(16);
		// The SMS code is sent under code and valideNum under phone.
		map.put("code", editSmsAuth);
		map.put("phone", valideNum);
		map.put("password", newPassword);
		return map;
	}

	/**
	 * 绑定银行卡
	 */

	public Map<String, String> bindingBank(String payName, String currentBankName, String
			cardNumection, String bankContext, String bankCity, String payMemo, String bankProvince, String bankCode) {
		Map<String, String> map = new HashMap<>();
		// Each value is stored under a pay or bank key; payRemark carries payMemo.
		map.put("payUserName", payName);
		map.put("payBankName", currentBankName);
		map.put("payBankCard", cardNumection);
		map.put("payBankBranchName", bankContext);
		map.put("payRemark", payMemo);
		map.put("bankCode", bankCode);
		return map;
	}

	public Map<String, String> getBankNameList(String bankName, int pageNum, int num) {
		// The page number and num, the page size, are turned into strings.
		Map<String, String> map = new HashMap<>();
		map.put("bankName", bankName);
		map.put("pageNum", pageNum + "");
		map.put("pageSize", num + "");
		return map;
	}

	/**
	 * app余额支付
	 */
	Map<String, String> appBalancePay(String goodsOrderNo, int handingFee, String
			paymentPwd) {
		Map<String, String> map = new HashMap<>(16);
		map.put("amount", goodsOrderNo);
		map.put("goodsOrderInfoId", String.valueOf(handingFee));
		map.put("paymentPassword", paymentPwd);

		return map;

	}

	/**
	 * 热门返利商品
	 */
	public Object rebateStar(String numId, String favoritesId, String adzoneId, String couponAmount, String url) {
		// The account fields and the order id go into a String map under the keys written here.
		Map<String, String> map = new HashMap<>(4);
		map.put("numId", numId);
		map.put("favoritesId", favoritesId);
		map.put("adzoneId", adzoneId);
		// couponAmount is parsed as a float, multiplied by 10 and truncated to an int: "3.75"
		// gives 37.5, which becomes "37". A non-numeric string throws NumberFormatException, and a
		// null or empty value leaves the key out.
		if (!TextUtils.isEmpty(couponAmount))
            map.put("couponAmount",String.valueOf((int) (Float.valueOf(couponAmount)*10)));
		// url is sent only when it is non-empty.
		if (!TextUtils.isEmpty(url))
            map.put("url",url);
		return map;
	}

	/**
	 * 搜索返利查询
	 */
	public Object searchRebateList(int pageNum, String query, int pageSize) {
		Map<String, String> map = new HashMap<>(4);
		// The search text goes under q, and the paging ints are turned into strings.
		map.put("q", query);
		map.put("pageNum", String.valueOf(pageNum));
		map.put("pageSize", String.valueOf(pageSize));
		return map;
	}

	/**
	 * 兑换积分
	 */
	public Object exchangePoints(String point) {
		Map<String, String> map = new HashMap<>(4);
		// The points value is sent under score.
		map.put("score", point);
		return map;
	}

	/**
	 * 申请提现
	 */
	public Object applyWithdrawal(String bankCardId, String phone, String money) {
		Map<String, String> map = new HashMap<>(4);
		map.put("bankName", bankCardId);
		map.put("cardNo", phone);
		// money and "100" are passed to CommonUtils.mul with 0 as its third argument, and the
		// String it returns is sent as amountWithdrawn.
		map.put("amountWithdrawn", CommonUtils.mul(money, String.valueOf(100), 0));
		return map;
	}

	/**
	 * 分页查询商圈的全部商品
	 */
	public Object menuGoodsList(int pageNum, String query, int pageSize) {
		Map<String, String> map = new HashMap<>(4);
		// Sends the same paging and q keys as searchRebateList.
		map.put("pageNum", String.valueOf(pageNum));
		map.put("q", query);
		map.put("pageSize", String.valueOf(pageSize));
		return map;
	}

	/**
	 * 板块查询商品展示列表
	 */
	public Object moduleGoodsList(int code, int pageNum, int count) {
		Map<String, Object> map = new HashMap<>(4);
		// The plate code is sent as plate_id, and the ints stay numeric in the Object map.
		map.put("plate_id", code);
		map.put("pageNum", pageNum);
		map.put("pageSize", count);
		return map;
	}

	/**
	 * 切换联盟拼团
	 *
	 */
	public Object switchConnection(String numId) {
		Map<String, String> map = new HashMap<>(2);
		// The id is sent under item_id.
		map.put("item_id", numId);
		return map;
	}

    /**
     * 获取商圈信息
     */
    public Object storeInfo(String longitude,String latitude){
        Map<String, String> map = new HashMap<>();
        // Both coordinates stay strings under their own names.
        map.put("latitude",latitude);
        map.put("longitude", longitude);
        return map;
    }

	/**
	 * 根据名字搜索店铺
	 */
	public Object nameSearchStore(String inputContent, int pageNum, int pageSize, int type, String merchantId) {
		Map<String, Object> map = new HashMap<>();
		// The search type int is sent as searchType alongside the paging values and merchantId.
		map.put("searchName", inputContent);
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		map.put("searchType", type);
		map.put("merchantId", merchantId);
		return map;
	}

	/**
	 * 搜索附近店铺
	 */
	public Object nearbyStore(String city,String merchantCounty, int pageNum, int pageSize) {
		Map<String, Object> map = new HashMap<>();
		// The city goes under merchantCity, next to the county and the paging ints.
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		map.put("merchantCity", city);
		map.put("merchantCounty", merchantCounty);
		return map;
	}

	/**
	 * 查询支付是否成功
	 */

	public Object queryOrderStatus(String orderId) {
		Map<String, Object> map = new HashMap<>();
		// Only the order id is sent.
		map.put("orderId", orderId);
		return map;
	}

	/**
	 * 身份验证
	 */
	public Map<String, String> checkPassword(String password) {
		Map<String, String> map = new HashMap<>();
		// Only the password is sent.
		map.put("password", password);
		return map;
	}

	/**
	 * 发起佣金提现
	 */
	public Map<String, String> supplierWithDraw(String id, String money, String password) {
		Map<String, String> map = new HashMap<>();
		// remark is always sent as an empty string.
		map.put("payBankId", id);
		map.put("withdrawPrice", money);
		map.put("password", password);
		map.put("remark", "");
		return map;
	}

	/**
	 * 上传用户推送用的ID
	 */
	Map<String, Object> postUserInfo(String userPhone, String deviceToken) {
		Map<String, Object> map = new HashMap<>();
		// The device token is sent under the generic key data, paired with the phone.
		map.put("phone", userPhone);
		map.put("data", deviceToken);
		return map;
	}

}
