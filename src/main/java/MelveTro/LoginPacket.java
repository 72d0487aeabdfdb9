/*
 * Writes and incrementally reads a login message as a BER sequence: a version, a host name,
 * credentials, an optional encryption block tagged 0xa0, an optional flag tagged 0xa1, and an
 * octet-string trailer. write puts every field into a temporary buffer, wraps that buffer in the
 * outer tag and sends it. readFrom records its progress in each field's complete flag and in the
 * two flag-read booleans, so the same object can be given more bytes later and carry on parsing.
 */
package MelveTro;

import java.util.Properties;

class LoginPacket extends BerElement
{
 // Packet elements
 BerInteger clientVersion          = new BerInteger(); 
 BerString hostName             = new BerString(); 
 Credentials credentials      = new Credentials();
 OptionalBytes encryption            = new OptionalBytes();
 OptionalFlag secondFlag                = new OptionalFlag();
 BerOctetString trailer       = new BerOctetString();
 
 // Flags
 private boolean encryptionFlagRead = false;
 private boolean secondFlagRead = false;
                        
 public LoginPacket()
 {
  tag = 0x30;
  encryption.tag = 0xa0;
  // The second flag starts absent, so write leaves it out unless it is later marked present.
  secondFlag.setPresent(false);
 }

 public LoginPacket(Properties props)
 {
  credentials = new Credentials(props);
  tag = 0x30;
  encryption.tag = 0xa0;
  secondFlag.setPresent(false);
 }

 @Override
 public void write(BerBuffer socketStream) throws BerException
 {
  BerBuffer packetData = new BerBuffer();
  
  // Always overwritten to 1 before writing, whatever value the field held.
  clientVersion.value = 1;
  clientVersion.write(packetData);
  hostName.write(packetData);
  credentials.write(packetData);

  if (encryption.isPresent())
  {
   encryption.setTag(0xa0);
   encryption.write(packetData);
  }

  if (secondFlag.isPresent())
  {
   secondFlag.setTag(0xa1);
   secondFlag.write(packetData);
  }

  trailer.write(packetData);

  // Write to wire
  packetData.wrap(tag);
  socketStream.writeBytes(packetData.toByteArray());
 }

 /**
  * Resumable parse. Each field's complete flag marks it read whole, and a short buffer returns
  * at the first incomplete field so a later call with more bytes carries on.
  */
 protected int readFrom(byte[] tokenData, int curPosition)
 {   
  if (!clientVersion.complete)
  {
   curPosition = clientVersion.read(tokenData, curPosition);
   if (!clientVersion.complete) return(curPosition);
  }

  if (!hostName.complete)
  {
   curPosition = hostName.read(tokenData, curPosition);
   if (!hostName.complete) return(curPosition);
  }

  if (!credentials.complete)
  {
   curPosition = credentials.read(tokenData, curPosition);
   if (!credentials.complete) return(curPosition);
  }
   
  
  // Whether the optional block is present is decided once, by looking at the next tag; at least
  // one unread byte is needed, otherwise parsing stops here and resumes on a later call.
  if (!encryptionFlagRead)
  {
   if (curPosition >= tokenData.length) return(curPosition);
   readEncryptionFlag(tokenData, curPosition);
  }

  if (encryption.isPresent() && !encryption.complete)
  {
   curPosition = encryption.read(tokenData, curPosition);
   if (!encryption.complete) return(curPosition);
  }


  if (!secondFlagRead)
  {
   if (curPosition >= tokenData.length) return(curPosition);
   readSecondFlag(tokenData, curPosition);
  }

  if (secondFlag.isPresent() && !secondFlag.complete)
  {
   curPosition = secondFlag.read(tokenData, curPosition);
   if (!secondFlag.complete) return(curPosition);
  }


  if (!trailer.complete)
  {
   curPosition = trailer.read(tokenData, curPosition);
   if (!trailer.complete) return(curPosition);
  }

  // Reached only after every required field, and each optional field that is present, is complete.
  return(finish(tokenData, curPosition));   
 }

 private void readEncryptionFlag(byte[] tokenData, int curPosition)
 {
  // peekTag does not advance curPosition, so when the tag does not match, the next field is read
  // from the same position.
  if (peekTag(tokenData, curPosition) == 0xa0)
   encryption.setPresent(true);
  else
   encryption.setPresent(false);
  encryptionFlagRead = true;
 }

 private void readSecondFlag(byte[] tokenData, int curPosition)
 {
  if (peekTag(tokenData, curPosition) == 0xa1)
   secondFlag.setPresent(true);
  else
   secondFlag.setPresent(false);
  secondFlagRead = true;
 }
}
