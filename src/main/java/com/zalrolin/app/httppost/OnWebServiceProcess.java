/*
 * Receives a request's outcome by id: response text on success, otherwise an error message.
 */
package com.zalrolin.app.httppost;

import java.io.IOException;

public interface OnWebServiceProcess {
	void getServerValues(String strReponse, int id, boolean IsSuccussfully)
			throws IOException;

	void setServerError(int id, String errormsg);
}
