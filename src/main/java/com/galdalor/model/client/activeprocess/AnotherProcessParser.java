/*
 * Turns process response strings into typed results, with one method for each operation of the
 * client plus an untyped variant. The cards result is also parsed on error responses.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.model.client.activeprocess.domain.CardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ChangeCardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.LoanInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.OverdraftInteractionResponse;

public interface AnotherProcessParser {

    Object parseAnotherProcesResp(String expectdvalue);

    CardsInteractionResponse parseCard(String expectdvalue);

    ChangeCardsInteractionResponse parseChangeCard(String expectdvalue);

    LoanInteractionResponse parseLoan(String expectdvalue);

    OverdraftInteractionResponse parseOverdraft(String expectdvalue);
}
