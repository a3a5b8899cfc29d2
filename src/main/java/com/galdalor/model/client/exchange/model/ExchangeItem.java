/*
 * Plain data holder for one currency's rates, filled by Gson from each element of the rate list
 * when the default parser is used. Its fields carry no annotations, so the JSON keys must match
 * the field names exactly, and the nested additions object is mapped into Additions.
 */
package com.galdalor.model.client.exchange.model;

import com.galdalor.model.client.exchange.Additions;

public final class ExchangeItem {

  /**
   * Identification name
   */
  private String id;
  /**
   * Currency code
   */
  private String code;
  /**
   * Currency country
   */
  private String country;
  /**
   * Currency unit measure
   */
  private String unitMeasure;
  /**
   * Currency buy rate
   */
  private double buyRate;
  /**
   * Currency sell rate
   */
  private double sellRate;
  /**
   * Currency additions
   */
  private Additions additions;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getUnitMeasure() {
    return unitMeasure;
  }

  public void setUnitMeasure(String unitMeasure) {
    this.unitMeasure = unitMeasure;
  }

  /**
   * Rates are primitive doubles, so a rate missing from the JSON reads as 0.0 rather than null.
   */
  public double getBuyRate() {
    return buyRate;
  }

  public void setBuyRate(double buyRate) {
    this.buyRate = buyRate;
  }

  public double getSellRate() {
    return sellRate;
  }

  public void setSellRate(double sellRate) {
    this.sellRate = sellRate;
  }

  /**
   * Returns null when the JSON has no additions object.
   */
  public Additions getAdditions() {
    return additions;
  }

  public void setAdditions(Additions additions) {
    this.additions = additions;
  }

}
