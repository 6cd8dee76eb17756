package cn.normetia;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * Bridge between native game code and the billing and analytics SDKs; subclasses supply the actual
 * payment flow.
 */
public class XPayment
{
	public Activity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	public XPayment(Activity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * 销毁对象，做清理工作
	 */
	public void onDestroy()
	{}
	
	/**
	 * 查询音乐是否开启
	 * @return 开启为1，关闭为2
	 */
	 public int  enableSound(){
	    	// Maps the billing SDK music flag to 1 when enabled and 2 when disabled, never 0.
	    	return (GameInterface.isMusicEnabled)? 1 : 2;
	    }
	 
	/**
	 * 支付事件 
	 * @param price 支付金额
	 * @param desc 描述
	 * @param Id 产品代码
	 * @param type 订单类型
	 * @param level 等级
	 */
	public void startPayment(int price, String desc, String Id, int type, int level)
	{}
	  public void startExit() {
	    	// The SDK shows its own exit prompt; only a confirmation reaches the native
	    	// EngineExit, and a cancel does nothing.
	    	GameInterface.exit(activity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					EngineExit();
				}
				
				@Override
				public void onCancelExit() {
				}
			});
	    }
	 
	/**
	 * 计费通知
	 */
	public static native void PaymentNotify(String payId, String Title, int price, int type,int stat, int resid);
	 
	/**
	 * 触发统计事件
	 * @param eventId 事件ID
	 */
	public void MobclickAgentEvent(String eventId, String label)
	{
		// Every analytics event is reported against the stored activity, so it must be set before
		// these methods are called.
		MobclickAgent.onEvent(activity, eventId, label);
	}
	
	/**
	 * 开始支付事件
	 * @param Id
	 */
	public void StartPayEvent(String Id)
	{	
		// The raw product Id is sent as the event label, not the billing code.
		MobclickAgent.onEvent(activity, "BuyPropBegin", Id);
	}
	
	/**
	 * 支付成功事件
	 * @param Id
	 */
	public void PaySyccessEvent(String Id)
	{
		MobclickAgent.onEvent(activity, "BuyPropSuccess", Id);
	}
	
	/**
	 * 发送遗漏道具
	 * @param Order 订单号
	 * @param Title 产品名
	 * @param Price 价格
	 * @param bIsSuccess 支付是否成功
	 * @param propId 道具Id
	 * @param Times 倍数
	 */
	public static native void OmissiveNotify(String Order, String Title,int Price, int bIsSuccess, int propId,int Times);
	// 游戏中的C接口
	public static native void EngineExit();
}
