/*
 * Envelope with a request id and a plain List of Category results; CategorySublistResponseListener
 * parses responses into it and forwards getResult() to onSuccess.
 */
package com.draroren.kaola.http.bean;

import java.util.List;

public class ResponseCatListInfo
{
  private String requestId;
  private List<Category> result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public List<Category> getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(List<Category> result)
  {
    this.result = result;
  }
}
