package MelveTro;

/**
 * Fields go out and are read back in a fixed order: version, host name, credentials, optional
 * encryption (0xa0), optional second flag (0xa1), trailer.
 */
class LoginPacket extends ai
{
 // Packet elements
 ve clientVersion          = new ve(); 
 gla hostName             = new gla(); 
 rja credentials      = new rja();
 ona encryption            = new ona();
 bi secondFlag                = new bi();
 oc trailer       = new oc();
 
 // Flags
 private boolean encryptionFlagRead = false;
 private boolean secondFlagRead = false;
                        
 public LoginPacket()
 {
  m = 0x30;
  encryption.m = 0xa0;
  secondFlag.b(false);
 }

 public LoginPacket(rqa props)
 {
  credentials = new rja(props);
  m = 0x30;
  encryption.m = 0xa0;
  secondFlag.b(false);
 }

 @Override
 public void a(tk socketStream) throws tla
 {
  tk packetData = new tk();
  
  // The version is forced to 1 on every write.
  clientVersion.a = 1;
  clientVersion.a(packetData);
  hostName.a(packetData);
  credentials.a(packetData);

  // Optional fields are written only when their presence flag is set.
  if (encryption.d())
  {
   encryption.b(0xa0);
   encryption.a(packetData);
  }

  if (secondFlag.d())
  {
   secondFlag.b(0xa1);
   secondFlag.a(packetData);
  }

  trailer.a(packetData);

  // Write to wire
  packetData.e(m);
  socketStream.a(packetData.C());
 }

 /**
  * Resumable parse. Each field's v marks it complete, and a short buffer returns at the first
  * incomplete field so a later call with more bytes carries on.
  */
 protected int readFrom(byte[] tokenData, int curPosition)
 {   
  if (!clientVersion.v)
  {
   curPosition = clientVersion.b(tokenData, curPosition);
   if (!clientVersion.v) return(curPosition);
  }

  if (!hostName.v)
  {
   curPosition = hostName.b(tokenData, curPosition);
   if (!hostName.v) return(curPosition);
  }

  if (!credentials.v)
  {
   curPosition = credentials.b(tokenData, curPosition);
   if (!credentials.v) return(curPosition);
  }
   
  
  if (!encryptionFlagRead)
  {
   // A byte must be available to peek the optional tag. The peek does not move curPosition.
   if (curPosition >= tokenData.length) return(curPosition);
   readEncryptionFlag(tokenData, curPosition);
  }

  if (encryption.d() && !encryption.v)
  {
   curPosition = encryption.b(tokenData, curPosition);
   if (!encryption.v) return(curPosition);
  }


  if (!secondFlagRead)
  {
   if (curPosition >= tokenData.length) return(curPosition);
   readSecondFlag(tokenData, curPosition);
  }

  if (secondFlag.d() && !secondFlag.v)
  {
   curPosition = secondFlag.b(tokenData, curPosition);
   if (!secondFlag.v) return(curPosition);
  }


  if (!trailer.v)
  {
   curPosition = trailer.b(tokenData, curPosition);
   if (!trailer.v) return(curPosition);
  }

  return(f(tokenData, curPosition));   
 }

 private void readEncryptionFlag(byte[] tokenData, int curPosition)
 {
  int tmp = e(tokenData, curPosition);

  if (tmp == 0xa0)
   encryption.b(true);
  else
   encryption.b(false);
  encryptionFlagRead = true;
 }

 private void readSecondFlag(byte[] tokenData, int curPosition)
 {
  int tmp = e(tokenData, curPosition);

  if (tmp == 0xa1)
   secondFlag.b(true);
  else
   secondFlag.b(false);
  secondFlagRead = true;
 }
}
