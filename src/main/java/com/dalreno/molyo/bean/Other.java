/*
 * Collects many small reply and value types: registration and password reset results, a short-URL
 * reply, product and order details, prepay data for two payment channels, refund and voucher-check
 * replies, coupons, member cards and shop trade records. Most are plain field holders. The logic
 * lives in a few getters, such as ProductOrderDetail.getUseState, which derives one use state from
 * the order state and its vouchers, and TradeRecord.getTradeStatusEnum, which parses a status
 * string. Several enums pair each constant with a readable label for display.
 */
package com.dalreno.molyo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Other {

	public static class RegisterResult {
		public String userId;
	}
	
	public static class ResetPwdResult{
		public String emailUrl;
	}
	
	public static class BaiduShortUrlResponse{
		public String longurl;
		public int status;
		public String err_msg;
		public String tinyurl;
		
		/**
		 * Only status 0 counts as success; every other status, negative ones included, is a
		 * failure.
		 */
		public boolean isSuccess() {
			return status == 0;
		}
	}
	
	public static class RandomCode {
		public String randomCode;
	}
	
	/**
	 * An inner generic class, unlike its static neighbours, so constructing one needs an enclosing
	 * Other instance.
	 */
	public class ListChannelResult<T> {
		public ArrayList<T> channel;
	}
	
	public static class HotSearchWord {
		public String name;
	}

	public static enum PaymentEnum {
		weixin("微信支付"), alipay("支付宝支付");
		public final String readableName;

		PaymentEnum(String readableName) {
			this.readableName = readableName;
		}
	}

	/** Which screen started a WeChat payment, so its result can go back there. */
	public static enum PayPageType {
		product_pay_page, shop_pay_nocard_page, shop_pay_membershipcard_page
	}

	public static enum TradeType {
		packages
	}

	public static enum ProductSaleState {
		on_sale("在售"), sold_out("已售罄"), off_sale("已下架");
		public final String readableStr;

		ProductSaleState(String readableStr) {
			this.readableStr = readableStr;
		}
	}

	/** A product (voucher package); prices in yuan. */
	public static class ProductDetail implements Serializable {
		public String id;
		public String title;
		public String cost;
		public int restNum;
		public Shop shop;
		public ProductMenu[] menus;

		public static class ProductMenu implements Serializable {
			public String name;
			public String price;
			public ProductMenuImg[] imgArr;
		}

		public static class ProductMenuImg implements Serializable {
			public String bImg;
			public String title;
		}
	}

	/** A product as lists show it. */
	public static class ProductItem extends ProductDetail {
		public String img;
		public String originalCost;
		public String unitQuantity;
		public String district;
		public String livecircle;
		public String tag;
		public ProductSaleState saleState;

		public ProductSaleState getSaleState() {
			return saleState;
		}
	}

	/** One voucher (QR code) of a paid order. */
	public static class PayedProductIdentify implements Serializable {
		public String url;
		public String code;
		public String discountedFee;
		public String time;
		public ProductIdentifyUseState useState;

		public static enum ProductIdentifyUseState {
			usable("可使用"), consumed("已使用"), refunding("退款中"), refunded("已退款");
			public final String readableStr;

			ProductIdentifyUseState(String readableStr) {
				this.readableStr = readableStr;
			}
		}

		public ProductIdentifyUseState getUseDetailState() {
			return useState;
		}

		/**
		 * Falls back to an empty string for a null time, so the result can go straight into text
		 * without a null check.
		 */
		public String getFormatedTime() {
			return time == null ? "" : time;
		}
	}

	public static class ProductOrderDetail implements Serializable {
		public String id;
		public ProductItem packages;
		public int num;
		public String tradeTime;
		public String tradeFee;
		public String couFee;
		public boolean canRefund;
		public String unRefundableReason;
		public ProductOrderDetailState state;
		public ArrayList<PayedProductIdentify> identify;

		public static enum ProductOrderDetailState {
			wait_pay("待付款"), trade_success("交易成功"), refunding("退款中"), refunded("已退款"), closed("已关闭");
			public final String readableStr;

			ProductOrderDetailState(String readableStr) {
				this.readableStr = readableStr;
			}
		}

		public static enum ProductUseState {
			wait_pay("待付款"), usable("可使用"), used("已使用"), refunded("已退款");
			public final String readableStr;

			ProductUseState(String readableStr) {
				this.readableStr = readableStr;
			}
		}

		public ProductOrderDetailState getDetailOrderState() {
			return state;
		}

		/** usable while a voucher can be used, wait_pay before payment, else used or refunded. */
		public ProductUseState getUseState() {
			// A pending order is wait_pay whatever its vouchers say.
			if (state == ProductOrderDetailState.wait_pay) return ProductUseState.wait_pay;
			// One usable voucher makes the whole order usable, even if others are consumed or
			// refunded.
			if (getRefundableItemsCount() > 0) return ProductUseState.usable;
			// A null voucher list is walked as empty; with no usable voucher, any consumed one
			// makes the order used, e.g. vouchers consumed and refunded give used.
			for (PayedProductIdentify pin : identify == null ? new ArrayList<PayedProductIdentify>() : identify) {
				if (pin.useState == PayedProductIdentify.ProductIdentifyUseState.consumed) return ProductUseState.used;
			}
			// When neither usable nor consumed vouchers remain, a null state returns null and any
			// other state returns refunded, e.g. state trade_success with vouchers refunding and
			// refunded.
			return state == null ? null : ProductUseState.refunded;
		}

		/** The vouchers not yet used nor refunded. */
		public List<PayedProductIdentify> getRefundableItems() {
			// Keeps only vouchers whose useState is exactly usable, in list order, in a new list
			// that is empty when identify is null; refunding vouchers are left out.
			List<PayedProductIdentify> l = new ArrayList<PayedProductIdentify>();
			if (identify != null) {
				for (PayedProductIdentify pin : identify) {
					if (pin.useState == PayedProductIdentify.ProductIdentifyUseState.usable) l.add(pin);
				}
			}
			return l;
		}

		/**
		 * Rebuilds the filtered list on every call; getUseState calls it once per evaluation.
		 */
		public int getRefundableItemsCount() {
			return getRefundableItems().size();
		}
	}

	public static class ProductPrepayBean {
		public String tradeId;
		/** Alipay order string, or null. */
		public String alipay;
		/** WeChat prepay parameters, or null; both null for a free order. */
		public WxPayParams weixin;
	}

	public static class WxPayParams {
		public String appId;
		public String partnerId;
		public String prepayId;
		public String nonceStr;
		public String timeStamp;
		public String packageValue;
		public String sign;
	}

	/**
	 * WxPayPrepayBean and AliPayPrepayBean each pair a trade number with one channel's data and
	 * store their constructor arguments without checking them.
	 */
	public static class WxPayPrepayBean {
		public String tradeNo;
		public WxPayParams weixin;

		public WxPayPrepayBean(String tradeNo, WxPayParams weixin) {
			this.tradeNo = tradeNo;
			this.weixin = weixin;
		}
	}

	public static class AliPayPrepayBean {
		public String tradeNo;
		public String alipay;

		public AliPayPrepayBean(String tradeNo, String alipay) {
			this.tradeNo = tradeNo;
			this.alipay = alipay;
		}
	}

	/** Reply of the refund request, not in the MolyoResult envelope: {"result":"true"|"false","msg",...}. */
	public static class ProductRefundResult implements Serializable {
		public String result;
		public String msg;
		public PayType payType;
		public RefundState refundState;

		public static enum RefundState {
			refunding, refund_success, refund_fail
		}

		public static class PayType implements Serializable {
			public String platformName;
		}

		/**
		 * Uses "true".equals so a null result gives false without an exception; only the exact
		 * lower-case text counts, so "TRUE" is a failure.
		 */
		public boolean isSuccess() {
			return "true".equals(result);
		}

		public RefundState getRefundState() {
			return refundState;
		}
	}

	/** Reply of the voucher validation poll, like ProductRefundResult not in the envelope. */
	public static class ProductOrderIdentifyQueryResult implements Serializable {
		public String result;
		public String msg;
		/**
		 * A separate flag from isSuccess; a reply whose result is true can still carry false here.
		 */
		public boolean isValidateSuccess;
		public ProductDetail.ProductMenu[] packages;

		public boolean isSuccess() {
			return "true".equals(result);
		}
	}

	/** A coupon; couFee is its value and sillFee the minimum spend (yuan, null for none). */
	public static class Coupon implements Serializable {
		public String id;
		public String couFee;
		public String sillFee;
		public String[] descArr;
		public CouponState state;

		public static enum CouponState {
			usable, used, expired
		}

		public CouponState getCouponState() {
			return state;
		}
	}

	/** The same reply as a PagedResult<Coupon> page, read as an array. */
	public static class Coupons {
		@SerializedName("list")
		public Coupon[] coupons;
	}

	public static class CouponActiveInfo {
		public String id;
		public String title;
		public String descr;
		public String img;
		public String contentUrl;
	}

	public static class CouponSubject {
		public String id;
		public String title;
		public String descr;
		public String image;
		public CouponSubjectType type;
		public String couponId;
		public boolean isGrasped;
		public String shareUrl;
		public List<Subject.SubjectShop> shops;
		public List<ProductItem> packages;

		public static enum CouponSubjectType {
			shop, packages
		}
	}

	// ---- member cards, wallet and shop payments ----

	/** A card level: its name, background image and text colour; isLast for the top level. */
	public static class CardCategory implements Serializable {
		public String name;
		public boolean isLast;
		public String bgImg;
		public String color;
	}

	/** A shop's member card as the user holds it (addedFlag: in the user's wallet). */
	public static class MembershipCard implements Serializable {
		public String id;
		public String name;
		public String shopName;
		public String logo;
		public String desc;
		public String detailDesc;
		public int star;
		public int allStar;
		public boolean addedFlag;
		public CardCategory category;
		public List<String> discountArr;

		/**
		 * Multiplying by 1f makes the division float, not int; a zero or negative allStar returns
		 * 0 instead of dividing. E.g. star 3 and allStar 5 give 0.6.
		 */
		public float getStarProgressFloat() {
			return allStar <= 0 ? 0 : star * 1f / allStar;
		}

		/**
		 * The text needs no zero check, e.g. star 3 of 5 gives "3/5" and an unset card gives
		 * "0/0".
		 */
		public String getStarProgressStr() {
			return star + "/" + allStar;
		}
	}

	public static class WalletCard extends MembershipCard {
	}

	public static class CardDiscountListResult {
		public List<MembershipCard> list;
		public List<String> noticeArr;
		public String validDate;
	}

	public static class CardSimpleShop implements Serializable {
		public String id;
		public String name;
	}

	public static enum TradeStatusEnum {
		wait_pay("待支付"), trade_success("支付成功"), trade_fail("支付失败");
		public final String readableName;

		TradeStatusEnum(String readableName) {
			this.readableName = readableName;
		}

		/**
		 * Matches constant names case-sensitively; null or unknown text returns null, e.g.
		 * "trade_fail" maps but "TRADE_FAIL" does not.
		 */
		public static TradeStatusEnum parseValue(String value) {
			for (TradeStatusEnum e : values()) {
				if (e.name().equals(value)) return e;
			}
			return null;
		}
	}

	/** A payment at a shop; fees in yuan. */
	public static class TradeRecord implements Serializable {
		public String id;
		public String shopName;
		public String tradeTime;
		public String tradeFee;
		public String totalFee;
		public String tradeStatus;
		public String month;
		public String monthFee;

		/**
		 * Parses tradeStatus on each call, so it returns null for a missing or unknown status;
		 * check for null before switching on the result.
		 */
		public TradeStatusEnum getTradeStatusEnum() {
			return TradeStatusEnum.parseValue(tradeStatus);
		}
	}

	/**
	 * TradeRecord2 and PayOrderItem add nothing to TradeRecord; they differ only in type name.
	 */
	public static class TradeRecord2 extends TradeRecord {
	}

	public static class PayOrderItem extends TradeRecord {
	}

	public static class TradeRecordDetail extends TradeRecord {
		/**
		 * payType here is a PaymentEnum constant, while PayOrderDetail below uses a nested object
		 * holding a name string.
		 */
		public PaymentEnum payType;
		public String discountDesc;
	}

	public static class PayOrderDetail extends TradeRecord {
		public PayType payType;
		public String discountDesc;
		public String couFee;

		public static class PayType implements Serializable {
			public String payTypeName;
		}
	}

	/** A card's trade records with the card's total spending. */
	public static class TradeRecordHistoryPagedResult extends PagedResult<TradeRecord> {
		public String totalFee;
	}

	public static class TradeMessage implements Serializable {
		public String id;
		/** The shop-payment order the message is about. */
		public String tradeId;
		public String title;
		public String desc;
		public String createTime;
	}
}
