/*
 * Turns a game item code into a billing code, starts a billing request through GameInterface and
 * logs a purchase-start analytics event. When the SDK calls back, the result is passed to native
 * code through PaymentNotify, along with the item code saved when the payment began.
 */
package payments;

import android.app.Activity;

import cn.normetia.XEngineNativeActivity;
import cn.normetia.XPayment;
import cn.cmgame.billing.api.GameInterface;

public class GameBase extends XPayment {
	/**
	 * Holds the item code from the latest startPayment call, so the callback can report which item
	 * the result belongs to.
	 */
	private String currPayId;
	public GameBase(Activity context)
	{
		super(context);
	}

	/**
	 * For example, "U04" gives "011" and "U05" gives "004"; any unlisted code gives null.
	 */
	private String getPayId(String Id)
	{
		String payId = null;
		if(Id.equals("U01"))
		{
			payId =  "001";
		}
		else if(Id.equals("U02"))
		{
		   payId =  "002";
		}
		else if(Id.equals("U03"))
		{
			payId =  "003";
		}
		else if(Id.equals("U04"))
		{
			payId =  "011";
		}
		else if(Id.equals("U05"))
		{
			payId =  "004";
		}
		else if(Id.equals("U06"))
		{
			payId =  "005";
		}
		else if(Id.equals("U07"))
		{
			payId =  "006";
		}
		else if(Id.equals("U08"))
		{
			payId =  "007";
		}
		else if(Id.equals("U09"))
		{
			payId =  "008";
		}
		else if(Id.equals("U10"))
		{
		   payId =  "009";
		}
		else if(Id.equals("U20"))
		{
		   payId =  "010";
		}
		
		return payId;
	}
	@Override
	public void startPayment(int price, String desc, String Id, int type, int level)
	{	
		currPayId = Id;
		String payId = getPayId(Id);
		GameInterface.doBilling(activity, true, true, payId, null, new UNIPayCallback());
		StartPayEvent(Id);
	}
	class UNIPayCallback implements GameInterface.IPayCallback {
        @Override
        public void onResult(int resultCode, String billingIndex, Object obj) {
            switch (resultCode) {
            // Code 1 sends status 0, code 2 sends -1 and any other code sends -2. Price and type
            // are always 600 and 1.
            case 1:
            	// 支付成功
        		PaymentNotify(currPayId, "游戏基地",600, 1, 0,0);
        		// The success analytics event uses the billing index from the SDK, not the saved
        		// item code.
        		XEngineNativeActivity.payment.PaySyccessEvent(billingIndex);
                break;
            case 2:
            	// 支付失败
            	PaymentNotify(currPayId, "游戏基地", 600, 1, -1, 0);
                break;
            default:
            	// 其他结果
            	PaymentNotify(currPayId, "游戏基地", 600, 1, -2, 0);
                break;
            }
        }
    }
}
