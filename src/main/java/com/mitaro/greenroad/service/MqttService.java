package com.mitaro.greenroad.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.model.PushModel;
import com.mitaro.greenroad.util.PreferenceHelper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

/**
 * The push channel: an MQTT client on the greenroad server's host (port 1883) that hears the
 * visitor's topic and posts each notice (PushModel JSON) to the screens as a PushHolder.
 */
public class MqttService extends Service {
    private MqttClient client;

    public static void start(Context context) {
        context.startService(new Intent(context, MqttService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (client == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }).start();
        }
        return START_STICKY;
    }

    private void connect() {
        String visitorId = PreferenceHelper.getInstance().getString("visitorId");
        try {
            client = new MqttClient("tcp://" + Uri.parse(UrlConstants.getMainBaseUrl()).getHost() + ":1883",
                    "greenroad-" + visitorId + "-" + System.currentTimeMillis(), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Log.w("MqttService", "connection lost", cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    PushModel model = new Gson().fromJson(new String(message.getPayload()), PushModel.class);
                    EventBus.getDefault().post(new BridgeWrappers.PushHolder(model));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            client.connect();
            client.subscribe("greenroad/visitor/" + visitorId);
        } catch (MqttException e) {
            Log.w("MqttService", "no push server", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            Log.w("MqttService", "disconnect", e);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
