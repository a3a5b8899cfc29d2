/*
 * Static helpers that build loan inquiry email bodies from a LoanInquiryData and supply option
 * lists for the inquiry forms. Both body builders write label=value pairs with labels from string
 * resources. The consumer builder ends each pair with ';' and an HTML break and maps employment
 * and family codes to localized text. The housing builder ends each pair with "; " and writes
 * stored values as they are. The radio option lists pair a localized title with a boolean flag and
 * a fixed id; the housing form's insurance listener compares against that id.
 */
package com.galdalor.model.view.widget.loaninquiry.views.utils;

import android.content.Context;

import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;

import java.util.ArrayList;
import java.util.List;

public final class LoanInquiryUtils {

  /**
   * Separators shared by both builders. NEW_LINE is an HTML break, so the consumer body's lines
   * split only where the text is rendered as HTML.
   */
  private final static String EQUALS = "=";
  private final static String NEW_LINE = "<br/>";
  private final static String SEMICOLON = ";";
  private final static String SPACE = " ";

  private LoanInquiryUtils() {
  }

  /**
   * Writes label=value entries, each ending with ';' and a <br/>, in a fixed order: amount,
   * interest rate, monthly expenses, employment status, dependants, children, adults, then family
   * type only if there are children. Duration and insurance are left out. An amount of 5000 yields
   * the amount label followed by "=5000;<br/>". The text ends with the conditions message and a
   * trailing space.
   */
  public static String createConsumerLoanInquiryBody(
      LoanInquiryData model,
      Context context
  ) {
    StringBuilder emailBody = new StringBuilder();
    emailBody.append(context.getString(R.string.consumer_loan_inquiry_body_text));
    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_amount));
    emailBody.append(EQUALS).append(model.getLoanAmount());
    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_interest_rate));
    emailBody.append(EQUALS).append(model.getLoanInterestRate());
    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_monthly_expenses));
    emailBody.append(EQUALS).append(model.getMonthlyExpenses());
    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_employment_status));
    emailBody.append(EQUALS).append(getEmploymentStatus(model.getEmploymentStatus(), context));
    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_dependant_family_members));
    // Boolean.TRUE.equals treats a null answer as no instead of throwing.
    emailBody.append(EQUALS)
        .append(
            context.getString(
                Boolean.TRUE.equals(model.getDependentFamilyMembers()) ? R.string.family_dependent_yes
                    : R.string.family_dependent_no
            )
        );

    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_children));
    emailBody.append(EQUALS).append(model.getNumberOfChildren());
    emailBody.append(SEMICOLON).append(NEW_LINE);
    emailBody.append(context.getString(R.string.loan_inquiry_adults));
    emailBody.append(EQUALS).append(model.getNumberOfAdults()).append(SEMICOLON).append(NEW_LINE);

    // Family type is written only when there is at least one child, and is followed by two breaks.
    // getFamilyType switches on the type, so it must be non-null here.
    if (model.getNumberOfChildren() > 0) {
      emailBody.append(context.getString(R.string.loan_inquiry_family_type));
      emailBody.append(EQUALS).append(getFamilyType(model.getFamilyType(), context)).
          append(SEMICOLON).append(NEW_LINE).append(NEW_LINE);
    }
    emailBody.append(context.getString(R.string.sysbon_conditions_body_message))
        .append(SPACE);

    return emailBody.toString();
  }

  /**
   * Writes the same kind of entries on one line, each ending with "; ", and also includes
   * insurance and duration. Stored values go in as they are, so employment status and family type
   * appear as codes, not the localized labels the consumer body uses. An amount of 25000 and a
   * duration of 120 give "=25000; " and "=120; " after their labels. No trailing space follows the
   * conditions message.
   */
  public static String createHousingLoanInquiryBody(
      LoanInquiryData model,
      Context context
  ) {
    StringBuilder emailBody = new StringBuilder();
    emailBody.append(context.getString(R.string.housing_loan_inquiry_body_text)).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_insurance));
    emailBody.append(EQUALS).append(model.getLoanInsurance()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_amount));
    emailBody.append(EQUALS).append(model.getLoanAmount()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_duration));
    emailBody.append(EQUALS).append(model.getLoanDuration()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_interest_rate));
    emailBody.append(EQUALS).append(model.getLoanInterestRate()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_monthly_expenses));
    emailBody.append(EQUALS).append(model.getMonthlyExpenses()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_employment_status));
    emailBody.append(EQUALS).append(model.getEmploymentStatus()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_dependant_family_members));
    // The ternary unboxes the Boolean, so a null dependentFamilyMembers throws
    // NullPointerException here.
    emailBody.append(EQUALS)
        .append(
            context.getString(
                model.getDependentFamilyMembers() ? R.string.family_dependent_yes
                    : R.string.family_dependent_no
            )
        );
    emailBody.append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_children));
    emailBody.append(EQUALS).append(model.getNumberOfChildren()).append(SEMICOLON).append(SPACE);
    emailBody.append(context.getString(R.string.loan_inquiry_adults));
    emailBody.append(EQUALS).append(model.getNumberOfAdults()).append(SEMICOLON).append(SPACE);

    if (model.getNumberOfChildren() > 0) {
      emailBody.append(context.getString(R.string.loan_inquiry_family_type));
      emailBody.append(EQUALS).append(model.getFamilyType())
          .append(SEMICOLON).append(SPACE);
    }
    emailBody.append(context.getString(R.string.sysbon_conditions_body_message));

    return emailBody.toString();
  }

  /**
   * The ids are "YES" and "NO"; the no item carries the true flag.
   */
  public static List<RadioGroupItemView> getDependentFamilyMembersValues(Context context) {
    List<RadioGroupItemView> values = new ArrayList<>();
    values
        .add(new RadioGroupItemView(context.getString(R.string.family_dependent_yes), false,
            "YES"));
    values
        .add(new RadioGroupItemView(context.getString(R.string.family_dependent_no), true, "NO"));
    return values;
  }

  /**
   * Maps a stored status code to its localized label; any code not listed, including "OTHER",
   * gives employment_other.
   */
  public static String getEmploymentStatus(String status, Context context) {
    // No status (an inquiry opened without a loan journey's data) reads as "other".
    switch (String.valueOf(status)) {
      case "RETIRED":
        return context.getString(R.string.employment_retired);
      case "TEMP_EMPLOYED":
        return context.getString(R.string.employment_temporary_employee);
      case "EMPLOYED":
        return context.getString(R.string.employment_indefinitely_employee);
      case "FARMER":
        return context.getString(R.string.employment_farmer);
      case "UNEMPLOYED":
        return context.getString(R.string.employment_unemployed_person);
      case "STUDENT":
        return context.getString(R.string.employment_student_pupil);
      case "ENTREPRENEUR":
        return context.getString(R.string.employment_self_employed);
      case "OTHER":
      default:
        return context.getString(R.string.employment_other);
    }
  }

  /**
   * Returns only the eight labels, without codes, so a caller choosing from this list gets display
   * text back.
   */
  public static List<String> getEmploymentStatusValues(Context context) {
    List<String> values = new ArrayList<>();
    values.add(context.getString(R.string.employment_retired));
    values.add(context.getString(R.string.employment_self_employed));
    values.add(context.getString(R.string.employment_student_pupil));
    values.add(context.getString(R.string.employment_temporary_employee));
    values.add(context.getString(R.string.employment_indefinitely_employee));
    values.add(context.getString(R.string.employment_farmer));
    values.add(context.getString(R.string.employment_unemployed_person));
    values.add(context.getString(R.string.employment_other));
    return values;
  }

  /**
   * Unlike getEmploymentStatus, this switches on the raw string, so a null type throws
   * NullPointerException. Any code other than "CO-PARENTS" maps to single parent.
   */
  public static String getFamilyType(String type, Context context) {
    switch (type) {
      case "CO-PARENTS":
        return context.getString(R.string.family_type_co_parents);
      case "SINGLE_PARENT":
      default:
        return context.getString(R.string.family_type_single_parent);

    }
  }

  /**
   * Same two labels as getFamilyType, with co-parents first.
   */
  public static List<String> getFamilyTypeValues(Context context) {
    List<String> values = new ArrayList<>();
    values.add(context.getString(R.string.family_type_co_parents));
    values.add(context.getString(R.string.family_type_single_parent));
    return values;
  }

  /**
   * HousingLoanInquiryWidgetView compares against these ids: "MORTGAGE" selects the 300000/360
   * slider ranges and any other id the 50000/240 ones. The without-insurance item carries the true
   * flag, matching the ranges the form starts with.
   */
  public static List<RadioGroupItemView> getInsuranceTypeValues(Context context) {
    List<RadioGroupItemView> values = new ArrayList<>();
    values.add(new RadioGroupItemView(context.getString(R.string.loan_inquiry_mortgage_insurance),
        false, "MORTGAGE"));
    values.add(new RadioGroupItemView(context.getString(R.string.loan_inquiry_without_insurance),
        true, "WITHOUT"));
    return values;
  }

  /**
   * The fixed rate item carries the true flag. The housing form sends the selected item's title,
   * so it does not read the "FIX" and "VAR" ids.
   */
  public static List<RadioGroupItemView> getInterestRateValues(Context context) {
    List<RadioGroupItemView> values = new ArrayList<>();
    values.add(new RadioGroupItemView(context.getString(R.string.loan_inquiry_fixed_interest_rate),
        true, "FIX"));
    values
        .add(new RadioGroupItemView(context.getString(R.string.loan_inquiry_variable_interest_rate),
            false, "VAR"));

    return values;
  }
}
