package cn.normetia;

import android.app.Activity;
import android.os.Bundle;

import payments.GameBase;

/**
 * The game's activity; the native engine reaches the billing and analytics SDKs through the static
 * payment bridge it creates.
 */
public class XEngineNativeActivity extends Activity
{
	/**
	 * Static so the engine can reach it; each onCreate replaces it with a bridge bound to this
	 * activity.
	 */
	public static XPayment payment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		payment = new GameBase(this);
	}

	@Override
	protected void onDestroy()
	{
		payment.onDestroy();
		super.onDestroy();
	}
}
