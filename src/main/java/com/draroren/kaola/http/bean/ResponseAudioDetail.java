/*
 * Pairs a request id with a single PlayInfo result, the same envelope shape the other Response
 * classes use for their payloads.
 */
package com.draroren.kaola.http.bean;

public class ResponseAudioDetail
{
  private String requestId;
  private PlayInfo result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public PlayInfo getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(PlayInfo result)
  {
    this.result = result;
  }
}
