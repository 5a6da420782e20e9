/*
 * Pairs a header text with a description text; the constructor sets both, the setters can replace
 * either later, and neither value is checked.
 */
package com.symedor.wifidoctor.datalayers.model;

public class InformationModel {

  private String headerData;

  private String descriptionData;

  public InformationModel(String headerData, String descriptionData) {
    this.headerData = headerData;
    this.descriptionData = descriptionData;
  }

  public String getHeaderData() {
    return headerData;
  }

  public void setHeaderData(String headerData) {
    this.headerData = headerData;
  }

  public String getDescriptionData() {
    return descriptionData;
  }

  public void setDescriptionData(String descriptionData) {
    this.descriptionData = descriptionData;
  }
}
