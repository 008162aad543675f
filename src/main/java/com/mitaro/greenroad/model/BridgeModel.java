package com.mitaro.greenroad.model;

/** A message of a web page to the app. */
public class BridgeModel {
}
