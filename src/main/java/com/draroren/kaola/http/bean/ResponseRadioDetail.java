/*
 * Envelope with a request id and a Radio result; RadioDetailResponseListener parses into it and
 * forwards the Radio under code 7.
 */
package com.draroren.kaola.http.bean;

public class ResponseRadioDetail
{
  private String requestId;
  private Radio result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public Radio getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(Radio result)
  {
    this.result = result;
  }
}
