/*
 * Envelope with a request id and an InitActiveInfo result; InitResponseListener parses responses
 * into it and forwards getResult() under code 1.
 */
package com.draroren.kaola.http.bean;

public class ResponseInitInfo
{
  private String requestId;
  private InitActiveInfo result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public InitActiveInfo getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(InitActiveInfo result)
  {
    this.result = result;
  }
}
