#!/usr/bin/env python3
"""Stand-in for the servers the app talks to, which cannot be reached here: the ads and consent
server (RetrofitProvider, ApiInterface) and the store page that PlayStoreChecker reads. It serves
the ad list and store versions kept in stubs/server-data.json, with its "{server}" addresses (logos,
privacy page) on this server as the request names it, a plain placeholder logo (stubs/logo.png),
decides the EEA question from the country the app sends, and accepts consent selections.

    python3 stubs/server.py [port]    (default 18089, where the app's run settings point)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'server-data.json')))
LOGO = open(os.path.join(HERE, 'logo.png'), 'rb').read()
EEA = {'AT', 'BE', 'BG', 'HR', 'CY', 'CZ', 'DK', 'EE', 'FI', 'FR', 'DE', 'GR', 'HU', 'IE', 'IT', 'LV',
       'LT', 'LU', 'MT', 'NL', 'PL', 'PT', 'RO', 'SK', 'SI', 'ES', 'SE', 'IS', 'LI', 'NO'}


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body, kind='application/json'):
        data = body if isinstance(body, bytes) else (body if isinstance(body, str) else json.dumps(body)).encode()
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == '/app/getAds':
            self.reply(200, json.dumps(DATA['ads']).replace('{server}', 'http://' + self.headers['Host']))
        elif url.path == '/logo.png':
            self.reply(200, LOGO, 'image/png')
        elif url.path == '/consent/privacy-policy':
            self.reply(200, {'isEeaUser': query.get('country', '').upper() in EEA,
                             'consentMessage': DATA['consentMessage']})
        elif url.path == '/privacy':
            self.reply(200, '<html><body>%s</body></html>' % DATA['privacyPolicy'], 'text/html')
        elif url.path == '/store' and query.get('id') in DATA['store']:
            app = DATA['store'][query['id']]
            self.reply(200, '<html><body><div itemprop="softwareVersion">%s</div>'
                            '<div itemprop="datePublished">%s</div></body></html>'
                       % (app['version'], app['date']), 'text/html')
        else:
            self.reply(404, {'isError': True})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        if urlparse(self.path).path != '/consent/policy-button':
            self.reply(404, {'isError': True})
            return
        try:
            json.loads(body)
            self.reply(200, {'isError': False})
        except ValueError:
            self.reply(400, {'isError': True})


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18089
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
