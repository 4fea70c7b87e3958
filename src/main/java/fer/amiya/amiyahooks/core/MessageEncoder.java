/*
 * Serializes a message into a ProtoOutput buffer that is filled from the back. Every child,
 * whether a nested MessageEncoder or a string, is written and its offset obtained before the
 * parent message that refers to it is begun. Variant 0 writes an optional nested encoder's offset
 * into slot 6 of a 7-slot message. Any other variant writes a list of strings, each UTF-8 encoded
 * with a length prefix and zero terminator and wrapped in a 3-slot entry, then a vector of entry
 * offsets placed in slot 7 of a 14-slot message. setStrings fills value for the list form, and the
 * output's writing flag and messageLength carry the state of the open vector between its start and
 * end.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class MessageEncoder extends AnnotationUtils {
   /**
    * Holds the payload: encode casts it to MessageEncoder for variant 0 and to ArrayList of
    * StringField for any other variant, so a mismatched type fails with ClassCastException; null
    * in either case encodes a zero offset.
    */
   public Object value;

   // Selects which message layout encode() writes
   public final int variant;

   public MessageEncoder(int variant) {
      this.variant = variant;
   }

   /**
    * Returns the offset of the finished message as reported by endMessage; a child encoder is
    * recursed into first, so nested messages of any depth are laid out innermost first.
    */
   public final int encode(ProtoOutput output) {
      switch(this.variant) {
      case 0: {
         MessageEncoder child = (MessageEncoder)this.value;
         int childOffset;
         // A missing child leaves slot 6 holding 0.
         if(child != null) {
            childOffset = child.encode(output);
         } else {
            childOffset = 0;
         }

         // The 7-slot message stores the child offset in slot 6 and 0 in slots 0, 1, 3 and 4.
         output.beginMessage(7);
         output.writeVarint(6, childOffset);
         output.writeVarint(4, 0);
         output.writeVarint(3, 0);
         output.writeVarint(1, 0);
         output.writeVarint(0, 0);
         int result = output.endMessage();
         output.addOffset(result);
         return result;
      }
      default: {
         ArrayList entries = (ArrayList)this.value;
         int listOffset;
         if(entries != null) {
            ArrayList entryOffsets = new ArrayList(Lists.copyOf(entries));

            for(Object item : entries) {
               StringField field = (StringField)item;
               String text = field.text;
               // Dereferences stringWriter so a null writer fails with NullPointerException before
               // any bytes are written.
               output.stringWriter.getClass();

               // Length of the text in UTF-8 bytes
               int length = text.length();
               int encodedLength = length;

               // Skips the leading ASCII run; each ASCII char is one byte and is already counted
               // by length.
               int index;
               for(index = 0; index < length; ++index) {
                  if(text.charAt(index) >= 128) {
                     break;
                  }
               }

               for(; index < length; ++index) {
                  char c = text.charAt(index);
                  if(c < 2048) {
                     // 127 - c >>> 31 is 1 exactly when c > 127, so chars 128..2047 add one byte
                     // to the base count; 'é' (233) counts 1 + 1 = 2 bytes.
                     encodedLength += 127 - c >>> 31;
                  } else {
                     // From the first char at or above 2048 onward, each such char adds 2 (three
                     // bytes total), and a high surrogate adds 2 and skips its low half, so a pair
                     // counts 1 + 1 + 2 = 4 bytes.
                     int extra = 0;
                     for(; index < length; ++index) {
                        char ch = text.charAt(index);
                        if(ch < 2048) {
                           extra += 127 - ch >>> 31;
                        } else {
                           extra += 2;
                           if(55296 <= ch && ch <= '\udfff') {
                              // A surrogate that does not form a valid pair yields a code point
                              // below 65536, so an unpaired surrogate is rejected here rather than
                              // encoded.
                              if(Character.codePointAt(text, index) < 65536) {
                                 throw new Utf16SurrogateException(index, length);
                              }

                              ++index;
                           }
                        }
                     }

                     encodedLength += extra;
                     break;
                  }
               }

               // encodedLength can pass Integer.MAX_VALUE and wrap negative; adding 2^32 reports
               // the true count in the exception.
               if(encodedLength < length) {
                  StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]));
                  throw new IllegalArgumentException(builder.append(encodedLength + 4294967296L).toString());
               }

               // Zero terminator, then the byte vector
               output.align(1, 0);
               // Because the buffer is filled backwards, the terminator written first ends up
               // after the string's bytes.
               output.buffer.put(--output.offset, (byte)0);
               // writing must be clear here: a vector cannot start while another is still open.
               if(output.writing) {
                  throw new AssertionError(Base64.decode(new byte[0]));
               }

               // messageLength keeps the byte count for the length prefix written once the bytes
               // are in place.
               output.messageLength = encodedLength;
               // Aligning with encodedLength as extra space puts the 4-byte length prefix that
               // will sit before the bytes on a 4-byte boundary; the position is then moved down
               // by encodedLength so the encoder below writes forward into the reserved gap.
               output.align(4, encodedLength);
               output.align(1, encodedLength);
               output.writing = true;
               ((Buffer)output.buffer).position(output.offset -= encodedLength);

               ByteBuffer buffer = output.buffer;
               if(buffer.hasArray()) {
                  // Write the UTF-8 bytes straight into the backing array
                  int arrayOffset = buffer.arrayOffset();
                  byte[] bytes = buffer.array();
                  int start = buffer.position() + arrayOffset;
                  int limit = start + buffer.remaining();

                  int charIndex;
                  // Fast ASCII loop: copies chars one-for-one until a non-ASCII char or the limit
                  // stops it.
                  for(charIndex = 0; charIndex < length; ++charIndex) {
                     int target = charIndex + start;
                     if(target >= limit) {
                        break;
                     }

                     char c = text.charAt(charIndex);
                     if(c >= 128) {
                        break;
                     }

                     bytes[target] = (byte)c;
                  }

                  int pos;
                  // Every char was ASCII, so the end position is start + length.
                  if(charIndex == length) {
                     pos = start + length;
                  } else {
                     pos = start + charIndex;
                     for(; charIndex < length; ++charIndex) {
                        char c = text.charAt(charIndex);
                        if(c < 128 && pos < limit) {
                           bytes[pos++] = (byte)c;
                        } else if(c < 2048 && pos <= limit - 2) {
                           // Two-byte form: the (byte) cast drops the high bits of 0x3c0, leaving
                           // the 0xC0 lead; 'é' (233) becomes 0xC3 0xA9.
                           bytes[pos++] = (byte)(c >>> 6 | 0x3c0);
                           bytes[pos++] = (byte)(c & 0x3f | 0x80);
                        } else if((c < 55296 || c > '\udfff') && pos <= limit - 3) {
                           // Three-byte form for non-surrogate chars; 0x1e0 likewise casts to the
                           // 0xE0 lead.
                           bytes[pos++] = (byte)(c >>> 12 | 0x1e0);
                           bytes[pos++] = (byte)(c >>> 6 & 0x3f | 0x80);
                           bytes[pos++] = (byte)(c & 0x3f | 0x80);
                        } else if(pos <= limit - 4) {
                           // A high surrogate followed by a valid low half becomes one four-byte
                           // code point, and both chars are consumed.
                           int next = charIndex + 1;
                           if(next == text.length()) {
                              throw new Utf16SurrogateException(charIndex - 1, length);
                           }

                           char low = text.charAt(next);
                           if(!Character.isSurrogatePair(c, low)) {
                              throw new Utf16SurrogateException(charIndex, length);
                           }

                           int codePoint = Character.toCodePoint(c, low);
                           bytes[pos++] = (byte)(codePoint >>> 18 | 0xf0);
                           bytes[pos++] = (byte)(codePoint >>> 12 & 0x3f | 0x80);
                           bytes[pos++] = (byte)(codePoint >>> 6 & 0x3f | 0x80);
                           bytes[pos++] = (byte)(codePoint & 0x3f | 0x80);
                           charIndex = next;
                        } else {
                           // Out of room: an invalid surrogate is reported as a surrogate error
                           // first; otherwise the failing char and position are reported as an
                           // index error.
                           if(55296 <= c && c <= '\udfff') {
                              int next = charIndex + 1;
                              if(next == text.length() || !Character.isSurrogatePair(c, text.charAt(next))) {
                                 throw new Utf16SurrogateException(charIndex, length);
                              }
                           }

                           StringBuilder builder = new StringBuilder(Base64.decode(new byte[0])).append(c)
                                 .append(Base64.decode(new byte[0])).append(pos);
                           throw new ArrayIndexOutOfBoundsException(builder.toString());
                        }
                     }
                  }

                  ((Buffer)buffer).position(pos - arrayOffset);
               } else {
                  // No backing array: write the UTF-8 bytes through absolute puts
                  int position = buffer.position();
                  int charIndex = 0;
                  try {
                     while(charIndex < length) {
                        char c = text.charAt(charIndex);
                        if(c >= 128) {
                           break;
                        }

                        buffer.put(position + charIndex, (byte)c);
                        ++charIndex;
                     }

                     if(charIndex == length) {
                        ((Buffer)buffer).position(position + charIndex);
                     } else {
                        position += charIndex;
                        // The loop header advances position by one per char, and each branch
                        // advances it further for its extra bytes, so a two-byte char moves it by
                        // 2 in total.
                        for(; charIndex < length; ++charIndex, ++position) {
                           char c = text.charAt(charIndex);
                           if(c < 128) {
                              buffer.put(position, (byte)c);
                           } else if(c < 2048) {
                              buffer.put(position++, (byte)(c >>> 6 | 0xc0));
                              buffer.put(position, (byte)(c & 0x3f | 0x80));
                           } else if(c < 55296 || c > '\udfff') {
                              buffer.put(position++, (byte)(c >>> 12 | 0xe0));
                              buffer.put(position++, (byte)(c >>> 6 & 0x3f | 0x80));
                              buffer.put(position, (byte)(c & 0x3f | 0x80));
                           } else {
                              if(charIndex + 1 == length) {
                                 throw new Utf16SurrogateException(charIndex, length);
                              }

                              char low = text.charAt(++charIndex);
                              if(!Character.isSurrogatePair(c, low)) {
                                 throw new Utf16SurrogateException(charIndex, length);
                              }

                              int codePoint = Character.toCodePoint(c, low);
                              buffer.put(position++, (byte)(codePoint >>> 18 | 0xf0));
                              buffer.put(position++, (byte)(codePoint >>> 12 & 0x3f | 0x80));
                              buffer.put(position++, (byte)(codePoint >>> 6 & 0x3f | 0x80));
                              buffer.put(position, (byte)(codePoint & 0x3f | 0x80));
                           }
                        }

                        ((Buffer)buffer).position(position);
                     }
                  } catch(IndexOutOfBoundsException e) {
                     // An absolute put past the limit throws IndexOutOfBoundsException, which is
                     // rethrown as ArrayIndexOutOfBoundsException naming the char being written,
                     // as the array path does.
                     int current = buffer.position();
                     int badIndex = Math.max(charIndex, position - buffer.position() + 1);
                     StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]))
                           .append(text.charAt(charIndex))
                           .append(Base64.decode(new byte[0])).append(badIndex + current);
                     throw new ArrayIndexOutOfBoundsException(builder.toString());
                  }
               }

               // The vector must still be open; closing it clears writing and writes the recorded
               // byte count as the 4-byte length prefix.
               if(!output.writing) {
                  throw new AssertionError(Base64.decode(new byte[0]));
               }

               output.writing = false;
               int byteLength = output.messageLength;
               output.buffer.putInt(output.offset -= 4, byteLength);
               int stringOffset = output.size();

               // Each entry is a 3-slot message: slot 0 points at the string, and a single byte 4
               // is written with its position stored in offsets[1], marking it as slot 1's value.
               output.beginMessage(3);
               output.writeVarint(0, stringOffset);
               output.align(1, 0);
               output.buffer.put(--output.offset, (byte)4);
               output.offsets[1] = output.size();
               int entryOffset = output.endMessage();
               output.addOffset(entryOffset);
               // Entry offsets are collected in order for the vector below.
               entryOffsets.add(Integer.valueOf(entryOffset));
            }

            int count = entryOffsets.size();
            // Copies the collected offsets into an int array so the vector can be written by
            // index, starting from the last entry.
            int[] entryArray = new int[count];
            Iterator offsetIterator = entryOffsets.iterator();

            for(int i = 0; offsetIterator.hasNext(); ++i) {
               entryArray[i] = ((Number)offsetIterator.next()).intValue();
            }

            if(output.writing) {
               throw new AssertionError(Base64.decode(new byte[0]));
            }

            if(output.writing) {
               throw new AssertionError(Base64.decode(new byte[0]));
            }

            // Vector of entry offsets, written back to front
            output.messageLength = count;
            // Reserves count 4-byte slots aligned to 4, with messageLength holding the element
            // count for the prefix.
            int byteCount = count * 4;
            output.align(4, byteCount);
            output.align(4, byteCount);
            output.writing = true;

            // Writing back to front leaves element 0 at the lowest address; each slot stores its
            // own size after the write (current + 4) minus the entry's offset, so current 20 and
            // entry 12 store 12.
            for(int i = count - 1; i >= 0; --i) {
               int entry = entryArray[i];
               output.align(4, 0);
               int current = output.size();
               output.buffer.putInt(output.offset -= 4, current - entry + 4);
            }

            if(!output.writing) {
               throw new AssertionError(Base64.decode(new byte[0]));
            }

            output.writing = false;
            int vectorLength = output.messageLength;
            // Closing the vector writes the element count, not the byte count, as its prefix.
            output.buffer.putInt(output.offset -= 4, vectorLength);
            listOffset = output.size();
         } else {
            listOffset = 0;
         }

         // The list message has 14 slots, and only slot 7 carries a value: the vector offset, or 0
         // when value is null.
         output.beginMessage(14);
         output.writeVarint(13, 0);
         output.writeVarint(12, 0);
         output.writeVarint(11, 0);
         output.writeVarint(10, 0);
         output.writeVarint(9, 0);
         output.writeVarint(8, 0);
         output.writeVarint(7, listOffset);
         output.writeVarint(6, 0);
         output.writeVarint(5, 0);
         output.writeVarint(4, 0);
         output.writeVarint(3, 0);
         output.writeVarint(2, 0);
         output.writeVarint(1, 0);
         output.writeVarint(0, 0);
         int result = output.endMessage();
         output.addOffset(result);
         return result;
      }
      }
   }

   /**
    * Wraps each string in a new StringField after passing it to Types.checkString, keeping the
    * order, and stores Joiner.join of the list in value; variant is left unchanged, so encode
    * takes the list branch only when variant is not 0.
    */
   public void setStrings(String... strings) {
      ArrayList list = new ArrayList(strings.length);

      for(String s : strings) {
         Types.checkString(s, Base64.decode(new byte[0]));
         StringField field = new StringField();
         field.text = s;
         list.add(field);
      }

      this.value = Joiner.join(list);
   }
}
