/*
 * Mutable holder for one loan inquiry's answers; the housing form fills it and LoanInquiryUtils
 * reads it to build the email bodies. The four-argument constructor sets only insurance, amount,
 * duration and interest rate. The other fields keep Java defaults (null strings and Boolean, zero
 * ints) until their setters are called.
 */
package com.galdalor.model.view.widget.loaninquiry.views.model;

public final class LoanInquiryData {

  /**
   * Boxed, so null means unanswered. The consumer email body reads null as no, while the housing
   * body unboxes it, so that body needs this set.
   */
  private Boolean dependentFamilyMembers;
  private String employmentStatus;
  private String familyType;
  /**
   * Whole units, taken from the amount slider by a truncating cast; loanDuration comes from the
   * duration slider the same way.
   */
  private int loanAmount;
  private int loanDuration;
  private int loanInquiryId;
  /**
   * Holds the insurance item's display title as the housing form passes it, not its MORTGAGE or
   * WITHOUT id; loanInterestRate likewise holds a title.
   */
  private String loanInsurance;
  private String loanInterestRate;
  private int monthlyExpenses;
  private int numberOfAdults;
  private int numberOfChildren;

  public LoanInquiryData() {}

  public LoanInquiryData(
      String loanInsurance, int loanAmount, int loanDuration, String loanInterestRate) {
    this.loanInsurance = loanInsurance;
    this.loanAmount = loanAmount;
    this.loanDuration = loanDuration;
    this.loanInterestRate = loanInterestRate;
  }

  public Boolean getDependentFamilyMembers() {
    return dependentFamilyMembers;
  }

  public String getEmploymentStatus() {
    return employmentStatus;
  }

  public String getFamilyType() {
    return familyType;
  }

  public int getLoanAmount() {
    return loanAmount;
  }

  public int getLoanDuration() {
    return loanDuration;
  }

  public int getLoanInquiryId() {
    return loanInquiryId;
  }

  public String getLoanInsurance() {
    return loanInsurance;
  }

  public String getLoanInterestRate() {
    return loanInterestRate;
  }

  public int getMonthlyExpenses() {
    return monthlyExpenses;
  }

  public int getNumberOfAdults() {
    return numberOfAdults;
  }

  public int getNumberOfChildren() {
    return numberOfChildren;
  }

  public void setDependentFamilyMembers(Boolean dependentFamilyMembers) {
    this.dependentFamilyMembers = dependentFamilyMembers;
  }

  public void setEmploymentStatus(String employmentStatus) {
    this.employmentStatus = employmentStatus;
  }

  public void setFamilyType(String familyType) {
    this.familyType = familyType;
  }

  public void setLoanAmount(int loanAmount) {
    this.loanAmount = loanAmount;
  }

  public void setLoanDuration(int loanDuration) {
    this.loanDuration = loanDuration;
  }

  public void setLoanInquiryId(int loanInquiryId) {
    this.loanInquiryId = loanInquiryId;
  }

  public void setLoanInsurance(String loanInsurance) {
    this.loanInsurance = loanInsurance;
  }

  public void setLoanInterestRate(String loanInterestRate) {
    this.loanInterestRate = loanInterestRate;
  }

  public void setMonthlyExpenses(int monthlyExpenses) {
    this.monthlyExpenses = monthlyExpenses;
  }

  public void setNumberOfAdults(int numberOfAdults) {
    this.numberOfAdults = numberOfAdults;
  }

  public void setNumberOfChildren(int numberOfChildren) {
    this.numberOfChildren = numberOfChildren;
  }
}
